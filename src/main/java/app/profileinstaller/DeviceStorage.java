/*
 * Returns a context whose files live in device-protected storage, through the platform call.
 */
package app.profileinstaller;

import android.content.Context;

public abstract class DeviceStorage {

    public static Context createDeviceProtectedContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
