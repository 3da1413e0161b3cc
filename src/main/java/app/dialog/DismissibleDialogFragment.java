package app.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Runs dismissCallback on dismiss unless setCallbackEnabled(false) was called or onDestroyView cleared
 * dismissAllowed.
 */
public abstract class DismissibleDialogFragment extends DialogFragment {
    private final Function0 dismissCallback;
    private boolean callbackEnabled;
    private boolean dismissAllowed;

    protected final Function0 getDismissCallback() {
        return this.dismissCallback;
    }

    protected final void setCallbackEnabled(boolean value) {
        this.callbackEnabled = value;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Both flags must be true. dismissAllowed is never set back to true here, so once cleared
        // it stays cleared for this instance.
        if (callbackEnabled && dismissAllowed) {
            dismissCallback.invoke();
        }
        super.onDismiss(dialog);
    }

    // Skip the dismiss callback when the dialog goes away together with its host.
    @Override
    public void onDestroyView() {
        // Clears dismissAllowed if the parent or this fragment reports isRemoving, the activity is
        // finishing, the fragment manager has saved its state, or the activity is changing configurations.
        Fragment parentFragment = getParentFragment();
        if ((parentFragment == null || !parentFragment.isRemoving()) && !isRemoving()) {
            Activity activity = getActivity();
            if (activity != null && activity.isFinishing()) {
                dismissAllowed = false;
            }
        } else {
            dismissAllowed = false;
        }
        if (!getParentFragmentManager().isStateSaved()) {
            Activity activity = getActivity();
            if (activity != null && activity.isChangingConfigurations()) {
                dismissAllowed = false;
            }
        } else {
            dismissAllowed = false;
        }
        super.onDestroyView();
    }

    public DismissibleDialogFragment() {
        this(null, 1, null);
    }

    public DismissibleDialogFragment(Function0 dismissCallback) {
        Intrinsics.checkNotNullParameter(dismissCallback, "onDismissCallback");
        this.dismissCallback = dismissCallback;
        this.callbackEnabled = true;
        this.dismissAllowed = true;
    }

    public DismissibleDialogFragment(Function0 dismissCallback, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of the mask is set, DefaultDismissCallback replaces the argument. The
        // no-argument constructor passes null with mask 1.
        this((mask & 1) != 0 ? new DefaultDismissCallback() : dismissCallback);
    }

    public static Unit createDefaultResult() {
        return getDefaultResult();
    }

    private static final Unit getDefaultResult() {
        return Unit.INSTANCE;
    }
}
