/*
 * Read-only settings contract exposing a count, two flags and a keyword set.
 */
package ads.mediation.adapters;

import java.util.Set;

public interface AdSettings {
    int getRequestCount();

    boolean isEnabled();

    boolean isTestMode();

    Set getKeywords();
}
