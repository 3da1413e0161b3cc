/*
 * Stores one long timestamp that the interstitial manager reads and rewrites.
 */
package app.ads;

public interface TimestampPref {
    long getTimestamp();

    void setTimestamp(long timestamp);
}
