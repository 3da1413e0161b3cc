/*
 * Stores the app version string. A null from getSavedVersion is treated as a first run.
 */
package app.releasenotes;

public interface SettingsStore {
    String getSavedVersion();

    void saveVersion(String version);
}
