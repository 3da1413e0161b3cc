/*
 * Formats the arguments with the given ICU MessageFormat.
 */
package app.ui.util;

import android.icu.text.MessageFormat;

public abstract class MessageFormatterKt {
   public static String formatMessage(MessageFormat format, Object arguments) {
      return format.format(arguments);
   }
}
