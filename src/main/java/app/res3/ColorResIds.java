/*
 * Exposes two R.color ids under short names; each needs resolving through ContextCompat.getColor
 * to become a colour.
 */
package app.res3;

/**
 * Colour resources, handed on from aapt's R.
 */
public final class ColorResIds {

    public static final int onboardingAccent = com.melnetec.todolistbase.R.color.onboarding_accent;
    public static final int resId = com.melnetec.todolistbase.R.color.upgrade_button;

    private ColorResIds() {
    }
}
