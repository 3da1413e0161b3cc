package app.dialog;

/**
 * Default dismiss callback; it returns the shared Unit.INSTANCE value and does nothing else.
 */
public final class DefaultDismissCallback implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return DismissibleDialogFragment.createDefaultResult();
    }
}
