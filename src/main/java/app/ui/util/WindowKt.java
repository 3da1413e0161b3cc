package app.ui.util;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class WindowKt {


    /**
     * Before M, light status bar icons are unavailable, so both bars are forced to opaque black.
     * Light navigation bar icons need O, so on M and N only the
     * navigation bar is forced to black with light icons turned off.
     */
    public static final void setSystemBarColors(Window window, int statusBarColor, boolean lightStatusBars, int navigationBarColor, boolean lightNavigationBars) {
        WindowInsetsControllerCompat insetsController;
        Intrinsics.checkNotNullParameter(window, "<this>");
        int sdkInt = Build.VERSION.SDK_INT;

        if (sdkInt < Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
            if (sdkInt <= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and earlier, the translucent navigation flag is cleared so the black
                // color takes effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            return;
        }
        if (sdkInt < Build.VERSION_CODES.O) {
            lightNavigationBars = false;
            navigationBarColor = Color.BLACK;
        }
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);

        insetsController = WindowCompat.getInsetsController(window,
                window.getDecorView());

        insetsController.setAppearanceLightStatusBars(lightStatusBars);
        insetsController.setAppearanceLightNavigationBars(lightNavigationBars);
    }
}
