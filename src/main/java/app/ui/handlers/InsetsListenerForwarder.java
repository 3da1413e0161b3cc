/*
 * As an O.H_2 listener, passes the held activity, the view and its A0_2 insets to
 * BaseThemedActivity.applyWindowInsets and returns the resulting A0_2.
 */
package app.ui.handlers;

import O.A0_2;

import android.view.View;

import com.melnetec.todolistbase.view.BaseThemedActivity;

public final class InsetsListenerForwarder implements O.H_2 {
    public final BaseThemedActivity host;

    public InsetsListenerForwarder(BaseThemedActivity host) {
        this.host = host;
    }

    @Override
    public final A0_2 a(View view, A0_2 insets) {
        return BaseThemedActivity.applyWindowInsets(host, view, insets);
    }
}
