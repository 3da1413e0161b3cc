/*
 * Builder behind SignInApi.INTERNAL_API whose buildClient never returns a client. It passes the
 * options to B_2.a and reads SignInClientImpl.Z, then throws.
 */
package app.auth.signin;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.B_2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class UnavailableClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        B_2.a(obj);
        int i = SignInClientImpl.Z;
        // In Java, throw null raises a NullPointerException, so building an INTERNAL_API client
        // fails at this point.
        throw null;
    }
}
