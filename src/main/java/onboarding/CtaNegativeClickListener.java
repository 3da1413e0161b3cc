/*
 * Click handler for the secondary call-to-action button: it keeps its view holder and passes every
 * click, with the clicked view, to OnboardingPageViewHolder.onCtaNegativeClicked.
 */
package onboarding;

import android.view.View;

public final class CtaNegativeClickListener implements View.OnClickListener {

    public final OnboardingPageViewHolder holder;

    public CtaNegativeClickListener(OnboardingPageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        OnboardingPageViewHolder.onCtaNegativeClicked(holder, view);
    }
}
