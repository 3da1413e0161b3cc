/*
 * Forwards a Kotlin one-argument call to ConnectToPlayDialog.onRetryClicked. It casts the argument
 * to the clicked View, passes the dialog held in owner, and returns that call's result.
 */
package billing;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Retry button click handler of the connect dialog.
 */
public final class ConnectRetryCallback implements Function1 {
    public final ConnectToPlayDialog owner;

    public ConnectRetryCallback(ConnectToPlayDialog connectToPlayDialog) {
        super();
        this.owner = connectToPlayDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        return ConnectToPlayDialog.onRetryClicked(owner, (View) obj);
    }
}
