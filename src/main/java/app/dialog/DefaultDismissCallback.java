package app.dialog;

/**
 * Default dismiss callback; it returns the shared y_2.a value and does nothing else.
 */
public final class DefaultDismissCallback implements M5.a_2 {
    @Override
    public final Object a() {
        return DismissibleDialogFragment.createDefaultResult();
    }
}
