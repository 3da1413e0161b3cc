/*
 * Chooses the configuration subclass from the running package name.
 */
package app.premium;

import kotlin.text.StringsKt;

import android.content.Context;

public abstract class AppConfigFactory {

    public static final AppConfig createAppConfig(Context context) {
        String packageName = context.getPackageName();

        // Case-sensitive prefix test; any other package name, including unrecognized ones, falls
        // through to FullProductConfig.
        if (StringsKt.startsWith(packageName, "com.melnetec.todolist", false)) {
            return new LiteProductConfig();
        } else {
            return new FullProductConfig();
        }
    }
}
