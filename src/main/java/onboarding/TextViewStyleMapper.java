/*
 * Casts each value to TextView and styles it with OnboardingPageViewHolder.styleCarouselText.
 * bindCarousel passes it to TextListAdapter.
 */
package onboarding;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class TextViewStyleMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return OnboardingPageViewHolder.styleCarouselText((TextView) o);
    }
}
