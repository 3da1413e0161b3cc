package e3;

/**
 * Ad formats with fixed numeric codes; code 5 is unused.
 */
public enum c_2 {
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED(2),
    REWARDED_INTERSTITIAL(3),
    NATIVE(4),
    APP_OPEN_AD(6);

    private final int n;


    c_2(int code) {
        this.n = code;
    }

    /**
     * Returns the constant with the given code, or null if none matches.
     */
    public static c_2 d(int code) {
        // Linear scan; an unknown code yields null, so callers must check.
        for (c_2 adFormat : values()) {
            if (adFormat.e() == code) {
                return adFormat;
            }
        }
        return null;
    }

    public int e() {
        return n;
    }
}
