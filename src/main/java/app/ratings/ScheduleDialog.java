package app.ratings;

import androidx.appcompat.app.AppCompatActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Controls when to show the rate app prompt.
 * <p>
 * Subclasses supply the storage and the thresholds.
 */
public abstract class ScheduleDialog {

    protected abstract AdStateStore getStorage();

    private final long launchCountThreshold = 4;

    private final long firstLaunchDaysThreshold = 12;

    private final long lastPromptDaysThreshold = 7;

    protected abstract long getMinDaysSinceFirstLaunch();

    protected abstract long getMinLaunchCount();

    protected abstract long getMinDaysSinceLastPrompt();

    public final void disableRating() {
        getStorage().setRatingEnabled(false);
    }

    /**
     * Records the first launch date if none is stored yet.
     */
    public void onAppLaunch() {
        // Set only once. Later launches keep the original date.
        if (getStorage().getFirstLaunchDate() == null) {
            /* First run of this app */
            getStorage().setFirstLaunchDate(LocalDate.now());
        }
    }

    /**
     * Save when the prompt was shown
     *
     * @param date date of last prompt
     */
    public final void recordPrompt(LocalDate date) {
        getStorage().setLastPromptDate(date);
    }

    /**
     * A missing first launch date counts as today, which gives 0 days.
     */
    private long daysSinceFirstLaunch() {
        LocalDate firstLaunchDate = getStorage().getFirstLaunchDate();
        if (firstLaunchDate == null) {
            firstLaunchDate = LocalDate.now();
        }
        // Counts whole days. The result is negative if the stored date lies after today.
        return ChronoUnit.DAYS.between(firstLaunchDate, LocalDate.now());
    }

    /**
     * Null means no prompt was ever recorded.
     */
    private Long daysSinceLastPrompt() {
        LocalDate lastPromptDate = getStorage().getLastPromptDate();
        if (lastPromptDate == null) {
            return null;
        }
        return ChronoUnit.DAYS.between(lastPromptDate, LocalDate.now());
    }

    /**
     * The disabled flag wins over everything. Otherwise all three minimums must hold. For example,
     * with minimums of 12 days, 4 launches and 7 days, a first launch 12 days ago plus 4 launches
     * plus a last prompt 7 days ago (or none) shows the prompt.
     */
    protected boolean shouldShowPrompt() {
        if (!getStorage().isRatingEnabled()) {
            return false;
        }

        final Long daysSinceLastPrompt = daysSinceLastPrompt();
        final long launchCount = getStorage().getLaunchCount();
        final long daysSinceFirstLaunch = daysSinceFirstLaunch();

        return daysSinceFirstLaunch >= getMinDaysSinceFirstLaunch()
                && launchCount >= getMinLaunchCount()
                && (daysSinceLastPrompt == null || daysSinceLastPrompt >= getMinDaysSinceLastPrompt());
    }

    public abstract void showPrompt(AppCompatActivity activity);

    /**
     * Shows the prompt if the conditions are met; returns whether it was shown.
     */
    public final boolean showPromptIfEligible(AppCompatActivity activity) {
        // Checked before storage is read, so a null activity never shows the prompt.
        if (activity == null) {
            return false;
        }
        if (!shouldShowPrompt()) return false;
        showPrompt(activity);
        return true;
    }
}
