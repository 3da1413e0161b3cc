/*
 * Holds the constants for two sign-in Api entries, each with its own ClientKey: API, whose clients
 * come from ClientBuilder, and INTERNAL_API, whose builder is UnavailableClientBuilder. It also
 * holds the profile and email Scopes.
 */
package app.auth.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    public static final Api.AbstractClientBuilder CLIENT_BUILDER;
    public static final Api API;
    public static final Api.ClientKey CLIENT_KEY;
    public static final Scope EMAIL_SCOPE;
    public static final Api.ClientKey INTERNAL_CLIENT_KEY;
    static final Api.AbstractClientBuilder INTERNAL_CLIENT_BUILDER;
    public static final Api INTERNAL_API;
    public static final Scope PROFILE_SCOPE;

    static {
        // Keys and builders are created before the Api objects because each Api is built from
        // them. The locals make API use the exact instances published as CLIENT_KEY and
        // CLIENT_BUILDER, and INTERNAL_API those in INTERNAL_CLIENT_KEY and
        // INTERNAL_CLIENT_BUILDER.
        Api.ClientKey clientKey = new Api.ClientKey();
        CLIENT_KEY = clientKey;
        Api.ClientKey internalClientKey = new Api.ClientKey();
        INTERNAL_CLIENT_KEY = internalClientKey;
        ClientBuilder clientBuilder = new ClientBuilder();
        CLIENT_BUILDER = clientBuilder;
        UnavailableClientBuilder unavailableClientBuilder = new UnavailableClientBuilder();
        INTERNAL_CLIENT_BUILDER = unavailableClientBuilder;
        PROFILE_SCOPE = new Scope("profile");
        EMAIL_SCOPE = new Scope("email");
        API = new Api("SignIn.API", clientBuilder, clientKey);
        INTERNAL_API = new Api("SignIn.INTERNAL_API", unavailableClientBuilder, internalClientKey);
    }
}
