/*
 * Click handler for the primary call-to-action button: it keeps the view holder it was built with
 * and passes every click to OnboardingPageViewHolder.onCtaClicked.
 */
package onboarding;

import android.view.View;

public final class CtaClickListener implements View.OnClickListener {

    public final OnboardingPageViewHolder holder;

    public CtaClickListener(OnboardingPageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        OnboardingPageViewHolder.onCtaClicked(holder, view);
    }
}
