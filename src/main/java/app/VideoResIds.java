/*
 * Gives the onboarding videos' raw resource ids names outside the app's R class. Each onboarding
 * page has one Dark constant and one Light constant.
 */
package app;

/**
 * The onboarding pages' videos (dark and light), handed on from aapt's R. No video was supplied: the
 * raw files are plain placeholder clips of one solid colour (1 s, dark #1E2740, light #E8EAF6).
 */
public final class VideoResIds {

    /**
     * Every page follows the same pattern: the page name plus Dark or Light. A new page needs both
     * constants and both raw files, or the R reference will not compile.
     */
    public static final int welcomeDark = com.melnetec.todolistbase.R.raw.onboarding_welcome_dark;
    public static final int welcomeLight = com.melnetec.todolistbase.R.raw.onboarding_welcome_light;
    public static final int reminderDark = com.melnetec.todolistbase.R.raw.onboarding_reminder_dark;
    public static final int reminderLight = com.melnetec.todolistbase.R.raw.onboarding_reminder_light;
    public static final int themeDark = com.melnetec.todolistbase.R.raw.onboarding_theme_dark;
    public static final int themeLight = com.melnetec.todolistbase.R.raw.onboarding_theme_light;
    public static final int infoDark = com.melnetec.todolistbase.R.raw.onboarding_info_dark;
    public static final int infoLight = com.melnetec.todolistbase.R.raw.onboarding_info_light;
    public static final int premiumDark = com.melnetec.todolistbase.R.raw.onboarding_premium_dark;
    public static final int premiumLight = com.melnetec.todolistbase.R.raw.onboarding_premium_light;
    public static final int tourDark = com.melnetec.todolistbase.R.raw.onboarding_tour_dark;
    public static final int tourLight = com.melnetec.todolistbase.R.raw.onboarding_tour_light;

    /**
     * The class cannot be instantiated; it only holds constants.
     */
    private VideoResIds() {
    }
}
