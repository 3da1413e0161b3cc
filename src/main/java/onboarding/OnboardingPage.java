/*
 * Immutable value object for one onboarding page. It holds the title and subtitle, the primary
 * button label with an optional icon, optional prompt and secondary-button texts, the two click
 * callbacks, the carousel strings and the video illustration. OnboardingPageViewHolder.bindPage
 * reads these values into the layout, and the view holder's click handlers invoke the callbacks.
 * equals, hashCode and toString cover all ten fields, so two pages are equal only when every field
 * is equal.
 */
package onboarding;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPage {

    /**
     * When this list is empty, which is the default, bindCarousel adds no carousel to the page.
     */
    private final List carouselStrings;

    private final String cta;

    /**
     * When this is null, bindPage removes the button icon and sets the left padding equal to the
     * right padding.
     */
    private final Integer ctaIcon;

    /**
     * A null or empty value makes the secondary button INVISIBLE, so the button still takes up its
     * space in the layout.
     */
    private final String ctaNegative;

    /**
     * A null or empty value sets the footer text to GONE, so the footer takes up no space in the
     * layout.
     */
    private final String ctaPrompt;

    /**
     * The view holder checks for null before calling this, but hashCode calls it directly, so a
     * page that is hashed needs a non-null callback here.
     */
    private final Function0 onCtaClicked;

    private final Function0 onCtaNegativeClicked;

    private final String subtitle;

    private final String title;

    /**
     * Required in practice: bindPage and hashCode both use it without a null check.
     */
    private final OnboardingVideoIllustration videoIllustration;

    public OnboardingPage(String title, String subtitle, String cta, Integer ctaIcon, String ctaPrompt,
                          Function0 onCtaClicked, String ctaNegative,
                          Function0 onCtaNegativeClicked,
                          List carouselStrings, OnboardingVideoIllustration videoIllustration) {
        this.title = title;
        this.subtitle = subtitle;
        this.cta = cta;
        this.ctaIcon = ctaIcon;
        this.ctaPrompt = ctaPrompt;
        this.onCtaClicked = onCtaClicked;
        this.ctaNegative = ctaNegative;
        this.onCtaNegativeClicked = onCtaNegativeClicked;
        this.carouselStrings = carouselStrings;
        this.videoIllustration = videoIllustration;
    }

    // Default-arguments constructor: each set bit in mask replaces its argument with the default value.
    public OnboardingPage(String title, String subtitle, String cta, Integer ctaIcon, String ctaPrompt,
                          Function0 onCtaClicked, String ctaNegative, Function0 onCtaNegativeClicked,
                          List carouselStrings, OnboardingVideoIllustration videoIllustration, int mask,
                          DefaultConstructorMarker marker) {
        // Only bits 0x8, 0x10, 0x40 and 0x100 take effect; title, subtitle, cta, both callbacks
        // and the illustration always pass through unchanged. For example, mask 0x108 sets ctaIcon
        // to null and carouselStrings to an empty list, and keeps every other argument.
        this(title, subtitle, cta, (mask & 8) != 0 ? null : ctaIcon, (mask & 0x10) != 0 ? null : ctaPrompt,
                onCtaClicked, (mask & 0x40) != 0 ? null : ctaNegative, onCtaNegativeClicked,
                (mask & 0x100) != 0 ? CollectionsKt.emptyList() : carouselStrings, videoIllustration);
    }

    public final List getCarouselStrings() {
        return this.carouselStrings;
    }

    public final String getCta() {
        return this.cta;
    }

    public final Integer getCtaIcon() {
        return this.ctaIcon;
    }

    public final String getCtaNegative() {
        return this.ctaNegative;
    }

    public final String getCtaPrompt() {
        return this.ctaPrompt;
    }

    public final Function0 getOnCtaClicked() {
        return this.onCtaClicked;
    }

    public final Function0 getOnCtaNegativeClicked() {
        return this.onCtaNegativeClicked;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final OnboardingVideoIllustration getVideoIllustration() {
        return this.videoIllustration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnboardingPage)) {
            return false;
        }
        OnboardingPage other = (OnboardingPage) o;
        // Intrinsics.areEqual treats two nulls as equal and calls equals in every other case, so
        // the nullable fields compare without throwing.
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitle, other.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(cta, other.cta)) {
            return false;
        }
        if (!Intrinsics.areEqual(ctaIcon, other.ctaIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(ctaPrompt, other.ctaPrompt)) {
            return false;
        }
        // The callbacks are compared with their own equals, so two pages built with separate
        // callback objects that do not define equality compare unequal.
        if (!Intrinsics.areEqual(onCtaClicked, other.onCtaClicked)) {
            return false;
        }
        if (!Intrinsics.areEqual(ctaNegative, other.ctaNegative)) {
            return false;
        }
        if (!Intrinsics.areEqual(onCtaNegativeClicked, other.onCtaNegativeClicked)) {
            return false;
        }
        if (!Intrinsics.areEqual(carouselStrings, other.carouselStrings)) {
            return false;
        }
        if (!Intrinsics.areEqual(videoIllustration, other.videoIllustration)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The standard 31-multiplier fold in field order. title, subtitle, cta, the two callbacks,
        // carouselStrings and videoIllustration are used directly and must be non-null, while a
        // null ctaIcon, ctaPrompt or ctaNegative adds 0.
        int result = ((title.hashCode() * 31 + subtitle.hashCode()) * 31 + cta.hashCode()) * 31;
        result = (result + (ctaIcon == null ? 0 : ctaIcon.hashCode())) * 31;
        result = ((result + (ctaPrompt == null ? 0 : ctaPrompt.hashCode())) * 31 + onCtaClicked.hashCode()) * 31;
        return (((result + (ctaNegative != null ? ctaNegative.hashCode() : 0)) * 31 + onCtaNegativeClicked.hashCode()) * 31
                + carouselStrings.hashCode()) * 31 + videoIllustration.hashCode();
    }

    @Override
    public String toString() {
        return "OnboardingPage(title=" + title + ", subtitle=" + subtitle + ", cta=" + cta + ", ctaIcon=" + ctaIcon
                + ", ctaPrompt=" + ctaPrompt + ", onCtaClicked=" + onCtaClicked + ", ctaNegative=" + ctaNegative
                + ", onCtaNegativeClicked=" + onCtaNegativeClicked + ", carouselStrings=" + carouselStrings
                + ", videoIllustration=" + videoIllustration + ")";
    }
}
