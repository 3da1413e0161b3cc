/*
 * Client contract for sign-in that adds disconnecting and registering a result callback.
 */
package app.auth.signin;

import com.google.android.gms.common.api.Api;

public interface SignInClient extends Api.Client {
    void disconnect();
    void setResultCallback(X3.f_2 callback);
}
