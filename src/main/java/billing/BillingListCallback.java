/*
 * A Function1 adapter: invoke forwards the incoming list to ConnectToPlayDialog.onSkusResult
 * together with the owning dialog, and returns what that call returns.
 */
package billing;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Purchases-stream callback of the connect dialog; the list is passed on and the product check ignores it.
 */
public final class BillingListCallback implements Function1 {
    public final ConnectToPlayDialog owner;

    public BillingListCallback(ConnectToPlayDialog connectToPlayDialog) {
        super();
        this.owner = connectToPlayDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // The unchecked cast throws ClassCastException if anything other than a List arrives.
        return ConnectToPlayDialog.onSkusResult(owner, (List) obj);
    }
}
