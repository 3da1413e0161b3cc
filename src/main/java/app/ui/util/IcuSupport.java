/*
 * A no-op hook: ensureAvailable does nothing, and the private constructor prevents instances.
 */
package app.ui.util;

/**
 * Called before an android.icu formatter is built (ResourcesKt.ordinal, API 31+). android.icu is
 * part of the platform from API 24 and loads its data on first use, so nothing has to be done
 * here.
 */
final class IcuSupport {
   private IcuSupport() {
   }

   static void ensureAvailable() {
   }
}
