/*
 * Stores LocalDate values in a Bundle as text and reads them back through LocalDateParser. A
 * caller-given fallback is used when no usable date comes back.
 */
package app.ui.util;

import android.os.Bundle;

import app.time.LocalDateParser;
import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public abstract class BundleDateKt {
   public static final LocalDate getLocalDate(Bundle bundle, String key, LocalDate defaultDate) {
      Intrinsics.checkNotNullParameter(bundle, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      // A missing key yields null text here. Whenever the parser returns null, defaultDate is
      // returned instead.
      LocalDate date = LocalDateParser.parseOrDefault$default(LocalDateParser.INSTANCE, bundle.getString(key, null), null, 2, null);
      if (date == null) {
         date = defaultDate;
      }

      return date;
   }

   public static LocalDate getLocalDateDefaults(Bundle bundle, String key, LocalDate defaultDate, int mask, Object marker) {
      LocalDate fallback = defaultDate;
      // Bit 2 of mask marks the fallback as omitted, which makes it null.
      if ((mask & 2) != 0) {
         fallback = null;
      }

      return getLocalDate(bundle, key, fallback);
   }

   public static final Bundle putLocalDate(Bundle bundle, String key, LocalDate date) {
      Intrinsics.checkNotNullParameter(bundle, "<this>");
      Intrinsics.checkNotNullParameter(key, "key");
      String value;
      if (date != null) {
         // LocalDate.toString gives the ISO year-month-day form. A null date stores a null string
         // under the key.
         value = date.toString();
      } else {
         value = null;
      }

      bundle.putString(key, value);
      return bundle;
   }
}
