/*
 * Forwards the clicked link, cast to String, together with the held dialog to
 * ConnectToPlayDialog.onLinkClicked, and returns that call's result from invoke.
 */
package billing;

import kotlin.jvm.functions.Function1;

/**
 * Link click handler of the connect dialog's message.
 */
public final class UrlClickCallback implements Function1 {
    public final ConnectToPlayDialog owner;

    public UrlClickCallback(ConnectToPlayDialog connectToPlayDialog) {
        super();
        this.owner = connectToPlayDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        return ConnectToPlayDialog.onLinkClicked(owner, (String) obj);
    }
}
