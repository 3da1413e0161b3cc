/*
 * Thin wrappers over android.os.Trace. An async section is closed by an end call that uses the
 * same name and cookie as its begin call.
 */
package app.trace;

import android.os.Trace;

abstract class TraceCompat {
   public static void beginAsyncSection(String sectionName, int cookie) {
      Trace.beginAsyncSection(sectionName, cookie);
   }

   public static void endAsyncSection(String sectionName, int cookie) {
      Trace.endAsyncSection(sectionName, cookie);
   }

   public static boolean isTracing() {
      return Trace.isEnabled();
   }
}
