/*
 * Joins items into an English-style list, with the separator word placed before the last item.
 */
package app.ui.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class StringJoinKt {
   public static final String joinWithAnd(Iterable items, String andSeparator) {
      Intrinsics.checkNotNullParameter(items, "<this>");
      Intrinsics.checkNotNullParameter(andSeparator, "andSeparator");
      String joined;
      // items is walked several times here and below, so it must be iterable more than once. Two
      // items give "a and b". Three or more give "a, b, and c", with a comma before the separator
      // word. One item goes through String.valueOf, so a null item becomes "null".
      switch (CollectionsKt.count(items)) {
         case 0:
            joined = "";
            break;
         case 1:
            joined = String.valueOf(CollectionsKt.first(items));
            break;
         case 2:
            joined = CollectionsKt.joinToString(items, " " + andSeparator + " ", "", "", -1, "...", (Function1)null);
            break;
         default:
            joined = CollectionsKt.joinToString(CollectionsKt.take(items, CollectionsKt.count(items) - 1), ", ", "", "", -1, "...", (Function1)null)
                    + ", " + andSeparator
                    + " "
                    + CollectionsKt.last(items);
            break;
      }

      return joined;
   }

   public static String joinWithAndDefaults(Iterable items, String andSeparator, int mask, Object marker) {
       // Bit 1 of mask means the separator was omitted, which makes it "and".
       if ((mask & 1) != 0) {
           andSeparator = "and";
       }

      return joinWithAnd(items, andSeparator);
   }
}
