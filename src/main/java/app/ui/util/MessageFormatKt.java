/*
 * Builds an ICU MessageFormat for a pattern and a locale.
 */
package app.ui.util;

import android.icu.text.MessageFormat;

import java.util.Locale;

public abstract class MessageFormatKt {
   public static MessageFormat createMessageFormat(String pattern, Locale locale) {
      return new MessageFormat(pattern, locale);
   }
}
