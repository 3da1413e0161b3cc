/*
 * Passes every window-insets dispatch for a view to OnboardingActivity.applyWindowInsets, and
 * returns that method's result as the insets for the view.
 */
package onboarding;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.view.View;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        return OnboardingActivity.applyWindowInsets(view, insets);
    }
}
