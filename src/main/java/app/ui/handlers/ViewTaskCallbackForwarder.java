/*
 * Implements v4.b_2.a_2: when a receives a v4.e_2 result, it passes the held activity, the request
 * code and v4.c_2.c_3 callback fixed at construction, plus that result, to
 * BaseThemedActivity.showPrivacyStatusToast.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.BaseThemedActivity;

public final class ViewTaskCallbackForwarder implements v4.b_2.a_2 {
    public final BaseThemedActivity host;
    public final int requestCode;
    public final v4.c_2.c_3 callback;

    public ViewTaskCallbackForwarder(BaseThemedActivity host, int requestCode, v4.c_2.c_3 callback) {
        this.host = host;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public final void a(v4.e_2 result) {
        BaseThemedActivity.showPrivacyStatusToast(host, requestCode, callback, result);
    }
}
