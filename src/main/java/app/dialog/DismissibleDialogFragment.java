package app.dialog;

import N5.g_2;
import N5.m_2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import y5.y_2;

/**
 * Runs dismissCallback on dismiss unless setCallbackEnabled(false) was called or x0 cleared
 * dismissAllowed.
 */
public abstract class DismissibleDialogFragment extends DialogFragment {
    private final M5.a_2 dismissCallback;
    private boolean callbackEnabled;
    private boolean dismissAllowed;

    protected final M5.a_2 getDismissCallback() {
        return this.dismissCallback;
    }

    protected final void setCallbackEnabled(boolean value) {
        this.callbackEnabled = value;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        m_2.f(dialog, "dialog");
        // Both flags must be true. dismissAllowed is never set back to true here, so once cleared
        // it stays cleared for this instance.
        if (callbackEnabled && dismissAllowed) {
            dismissCallback.a();
        }
        super.onDismiss(dialog);
    }

    // Skip the dismiss callback when the dialog goes away together with its host.
    @Override
    public void x0() {
        // Clears dismissAllowed if the parent or this fragment reports h0, the activity is
        // finishing, H().L0() holds, or the activity is changing configurations.
        Fragment parentFragment = G();
        if ((parentFragment == null || !parentFragment.h0()) && !h0()) {
            Activity activity = j();
            if (activity != null && activity.isFinishing()) {
                dismissAllowed = false;
            }
        } else {
            dismissAllowed = false;
        }
        if (!H().L0()) {
            Activity activity = j();
            if (activity != null && activity.isChangingConfigurations()) {
                dismissAllowed = false;
            }
        } else {
            dismissAllowed = false;
        }
        super.x0();
    }

    public DismissibleDialogFragment() {
        this(null, 1, null);
    }

    public DismissibleDialogFragment(M5.a_2 dismissCallback) {
        m_2.f(dismissCallback, "onDismissCallback");
        this.dismissCallback = dismissCallback;
        this.callbackEnabled = true;
        this.dismissAllowed = true;
    }

    public DismissibleDialogFragment(M5.a_2 dismissCallback, int mask, g_2 marker) {
        // When bit 1 of the mask is set, DefaultDismissCallback replaces the argument. The
        // no-argument constructor passes null with mask 1.
        this((mask & 1) != 0 ? new DefaultDismissCallback() : dismissCallback);
    }

    public static y_2 createDefaultResult() {
        return getDefaultResult();
    }

    private static final y_2 getDefaultResult() {
        return y_2.a;
    }
}
