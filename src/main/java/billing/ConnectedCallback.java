/*
 * Passes each connection-state value, cast to Boolean, together with the held dialog to
 * ConnectToPlayDialog.onConnectedChanged, and returns that call's result from invoke.
 */
package billing;

import kotlin.jvm.functions.Function1;

/**
 * Connection-state callback of the connect dialog.
 */
public final class ConnectedCallback implements Function1 {
    public final ConnectToPlayDialog owner;

    public ConnectedCallback(ConnectToPlayDialog connectToPlayDialog) {
        super();
        this.owner = connectToPlayDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        return ConnectToPlayDialog.onConnectedChanged(owner, (Boolean) obj);
    }
}
