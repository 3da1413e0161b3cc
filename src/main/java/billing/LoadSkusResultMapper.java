/*
 * Kotlin function that casts the purchases LiveData value to a List and passes it, with the owning
 * dialog, to LoadSkusDialog.onSkusResult.
 */
package billing;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LoadSkusResultMapper implements Function1 {
    public final LoadSkusDialog owner;
    @Override
    public final Object invoke(Object obj) {
        return LoadSkusDialog.onSkusResult(owner, (List)obj);
    }

    public LoadSkusResultMapper(LoadSkusDialog loadSkusDialog) {
        super();
        this.owner = loadSkusDialog;
    }
}
