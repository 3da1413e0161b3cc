/*
 * Kotlin function for the Retry button's single-click handler; it casts the argument to View and
 * forwards it with the owning dialog.
 */
package billing;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LoadSkusRetryMapper implements Function1 {
    public final LoadSkusDialog owner;
    @Override
    public final Object invoke(Object obj) {
        return LoadSkusDialog.onRetryClicked(owner, (View)obj);
    }
    public LoadSkusRetryMapper(LoadSkusDialog loadSkusDialog) {
        super();
        this.owner = loadSkusDialog;
    }
}
