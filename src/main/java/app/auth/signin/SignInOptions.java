/*
 * Options value handed to the sign-in Api. Every instance holds the same fixed values, because the
 * constructor stores false or null in each field whatever it is given. As a result equals treats
 * any two instances as equal and hashCode is the same for all of them, so DEFAULT_OPTIONS matches
 * any other instance.
 */
package app.auth.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions {
    /**
     * Shared instance whose flags are all false and whose strings and Longs are all null.
     */
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean requestProfile;
    private final boolean requestEmail;
    private final String accountName;
    private final boolean forceCodeForRefreshToken;
    private final String serverClientId;
    private final String hostedDomain;
    private final Long clientLong;
    private final Long clientLongExtra;
    private final boolean requestIdToken;

    /**
     * Each field is set to false or null regardless of the arguments passed, including the marker.
     */
    SignInOptions(boolean requestProfile, boolean requestEmail, String accountName, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, boolean requestIdToken, Long clientLong, Long clientLongExtra, OptionsConstructorMarker marker) {
        this.requestProfile = false;
        this.requestEmail = false;
        this.accountName = null;
        this.forceCodeForRefreshToken = false;
        this.requestIdToken = false;
        this.serverClientId = null;
        this.hostedDomain = null;
        this.clientLong = null;
        this.clientLongExtra = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        boolean otherRequestProfile = ((SignInOptions) obj).requestProfile;
        // Objects.equal(null, null) is true, so any other SignInOptions compares equal, matching
        // the fixed field values.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes nine fixed slots (false or null), so every instance gets the same hash code,
        // which agrees with equals treating all instances as equal.
        Object[] objArr = new Object[9];
        Boolean bool = Boolean.FALSE;
        objArr[0] = bool;
        objArr[1] = bool;
        objArr[2] = null;
        objArr[3] = bool;
        objArr[4] = bool;
        objArr[5] = null;
        objArr[6] = null;
        objArr[7] = null;
        objArr[8] = null;
        return Objects.hashCode(objArr);
    }
}
