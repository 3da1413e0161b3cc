/*
 * Records one exception as suppressed by another. It calls Throwable.addSuppressed directly when
 * the Android SDK level is 19 or higher and uses the inherited implementation otherwise. The SDK
 * level is read once, by reflection, when the nested holder class is initialised.
 */
package app.exceptions;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSuppressor extends kotlin.internal.PlatformImplementations {
    private final boolean isSdkAtLeast(int version) {
        Integer sdkInt = SdkVersion.sdkInt;
        // An unknown level counts as new enough, so where the Android Build class cannot be read,
        // the direct addSuppressed call is chosen.
        return sdkInt == null || sdkInt.intValue() >= version;
    }

    @Override // PlatformImplementations
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    private static final class SdkVersion {

        public static final SdkVersion INSTANCE = new SdkVersion();

        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT by reflection; null when it is missing or not positive.
        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = (value instanceof Integer) ? (Integer) value : null;
            } catch (Throwable th) {
                version = null;
            }
            sdkInt = version != null && version.intValue() > 0 ? version : null;
        }
    }
}
