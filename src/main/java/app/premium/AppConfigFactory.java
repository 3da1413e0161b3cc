package app.premium;

import V5.p_2;

import android.content.Context;

public abstract class AppConfigFactory {

    /**
     * Chooses the config from the running package name; every name not matching the prefix falls
     * back to the full config.
     */
    public static final AppConfig createAppConfig(Context context) {
        String packageName = context.getPackageName();

        if (p_2.J(packageName, "com.melnetec.todolist", false, 2, null)) {
            return new LiteProductConfig();
        } else {
            return new FullProductConfig();
        }
    }
}
