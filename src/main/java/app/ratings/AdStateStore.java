package app.ratings;

import java.time.LocalDate;

/**
 * Stores/fetches the state of the rating system:
 * <p>
 * - date of first launch
 * - date of last prompt
 * - how many times the app was launched
 * - whether prompts are enabled at all
 */
public interface AdStateStore {

    /**
     * May be null. ScheduleDialog then treats the prompt as never shown.
     */
    LocalDate getLastPromptDate();

    long getLaunchCount();

    boolean isRatingEnabled();

    void setRatingEnabled(boolean enabled);

    void setFirstLaunchDate(LocalDate date);

    /**
     * Null until onAppLaunch stores a date.
     */
    LocalDate getFirstLaunchDate();

    void setLastPromptDate(LocalDate date);
}
