/*
 * A dialog shown while the billing client is not connected, with Retry and Cancel buttons and a
 * message whose links open the Play Store. On creation it observes the repository's connected
 * LiveData. A failed connect keeps the dialog open and lets the user retry. A connect with all
 * product details unlocks premium and closes the dialog. A connect without details requests the
 * products and then waits on the purchases LiveData. When that fires, it either unlocks premium or
 * hands off to LoadSkusDialog. Retry is wired after the dialog is shown, and each state change
 * flips the progress bar and the Retry button together through setLoading.
 */
package billing;

import app.analytics.Analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.releasenotes.IntentUtils;
import app.ui.util.TextViewLinksKt;
import res.Ids;
import res.Layouts;
import res.Strings;
import app.releasenotes.ViewClickUtils;

import java.util.List;

public class ConnectToPlayDialog extends DialogFragment {

    /**
     * Entry point for callers: logs the shown event, then creates and shows a dialog under a fixed
     * tag.
     */
    public static final ConnectFactory FACTORY = new ConnectFactory(null);

    /**
     * Source of connection state, product details and the purchases stream observed by this
     * dialog.
     */
    private final BillingRepository billingRepo;
    /**
     * Kept so that a follow-up LoadSkusDialog can be shown on the same manager after this one
     * closes.
     */
    private final FragmentManager billingFragmentManager;
    /**
     * Told that premium may proceed once billing is usable; shared with any LoadSkusDialog shown
     * next.
     */
    private final PremiumGate premiumHelper;

    public ConnectToPlayDialog(BillingRepository billingRepo, FragmentManager billingFragmentManager, PremiumGate premiumHelper) {
        Intrinsics.checkNotNullParameter(billingRepo, "billingRepo");
        Intrinsics.checkNotNullParameter(billingFragmentManager, "billingFragmentManager");
        Intrinsics.checkNotNullParameter(premiumHelper, "premiumHelper");
        this.billingRepo = billingRepo;
        this.billingFragmentManager = billingFragmentManager;
        this.premiumHelper = premiumHelper;
    }

    /**
     * Static bridges called by the small callback and listener classes; each one only forwards to
     * the matching private handler.
     */
    public static void onConfirmClicked(DialogInterface dialogInterface, int i) {
        ignore(dialogInterface, i);
    }

    public static Unit onSkusResult(ConnectToPlayDialog fragment, List list) {
        return onSkusLoaded(fragment, list);
    }

    public static Unit onConnectedChanged(ConnectToPlayDialog fragment, Boolean isConnected) {
        return handleConnected(fragment, isConnected);
    }

    public static void onCancelClicked(DialogInterface dialogInterface, int i) {
        logCancel(dialogInterface, i);
    }

    public static Unit onRetryClicked(ConnectToPlayDialog fragment, View view) {
        return handleRetryClick(fragment, view);
    }

    public static Unit onLinkClicked(ConnectToPlayDialog fragment, String url) {
        return handleLinkClick(fragment, url);
    }

    public static void onDialogShown(ConnectToPlayDialog fragment, DialogInterface dialogInterface) {
        attachRetryListener(fragment, dialogInterface);
    }

    /**
     * Shared success path: it notifies the gate and then closes the dialog.
     */
    private void finishPurchase() {
        premiumHelper.onPremiumUnlocked();
        dismiss();
    }

    /**
     * The argument is whether all product details are present, not the connection state. When
     * details are missing, the handoff needs an attached activity, but this dialog is dismissed
     * either way.
     */
    private void onConnected(boolean isConnected) {
        if (isConnected) {
            finishPurchase();
        } else {
            if (getActivity() != null) {
                LoadSkusDialog.FACTORY.showDialog(billingRepo, billingFragmentManager, premiumHelper);
            }
            dismiss();
        }
    }

    /**
     * Reads product details before branching, so the connected case can decide at once whether to
     * wait for products.
     */
    private void onConnectResult(boolean isConnected) {
        boolean hasSkus = billingRepo.hasAllProductDetails();
        // Turning loading off re-enables Retry, so the user can try again without reopening the
        // dialog.
        if (!isConnected) {
            Analytics.INSTANCE.logEvent("dialog_connect_billing_fail", null);
            setLoading(false);
        } else if (isConnected && hasSkus) {
            Analytics.INSTANCE.logEvent("dialog_connect_billing_success", null);
            finishPurchase();
        } else if (isConnected && !hasSkus) {
            // Removing existing observers before adding one keeps repeated connect events from
            // stacking duplicate purchase callbacks on this fragment.
            billingRepo.ensureProductsQueried();
            billingRepo.getPurchasesLive().removeObservers(this);
            final Function1 callback = new BillingListCallback(this);
            billingRepo.getPurchasesLive().observe(this, new ConnectFunctionObserver(callback));
        }
    }

    /**
     * Ignores the emitted list and asks the repository instead. While the repository reports it
     * should skip updates, emissions do nothing and the dialog stays as it is.
     */
    private static final Unit onSkusLoaded(ConnectToPlayDialog fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // updates are ignored while the repository reports it should skip them
        if (fragment.billingRepo.shouldSkipProductUpdate()) {
            return Unit.INSTANCE;
        }
        fragment.onConnected(fragment.billingRepo.hasAllProductDetails());
        return Unit.INSTANCE;
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. The result is null when no dialog exists yet or when
     * the dialog is not an AlertDialog.
     */
    private View getPositiveButton() {
        Dialog dialog = getDialog();
        AlertDialog alertDialog = dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
        if (alertDialog != null) {
            return alertDialog.getButton(-1);
        }
        return null;
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached when a
     * link is tapped.
     */
    private static final Unit handleLinkClick(ConnectToPlayDialog fragment, String url) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(url, "it");
        IntentUtils externalLinks = IntentUtils.instance;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // The clicked URL is not passed on; the Play Store home opens.
        externalLinks.openPlayStoreHome(activity);
        return Unit.INSTANCE;
    }

    /**
     * Runs from the builder's negative button, which also closes the dialog, so only the event
     * needs logging here.
     */
    private static final void logCancel(DialogInterface dialogInterface, int i) {
        Analytics.INSTANCE.logEvent("dialog_connect_billing_cancel", null);
    }

    /**
     * The builder's positive listener does nothing; the retry work comes from the handler attached
     * in attachRetryListener.
     */
    private static final void ignore(DialogInterface dialogInterface, int i) {
    }

    /**
     * Runs from the show listener because the AlertDialog's buttons are reliably available only
     * once the dialog is shown. A missing button means Retry keeps only the no-op listener.
     */
    private static final void attachRetryListener(ConnectToPlayDialog fragment, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View positiveButton = fragment.getPositiveButton();
        if (positiveButton != null) {
            ViewClickUtils.setOnSingleClick(positiveButton, new ConnectRetryCallback(fragment));
        }
    }

    /**
     * Logs before retrying, so every tap is counted even if the connect attempt fails.
     */
    private static final Unit handleRetryClick(ConnectToPlayDialog fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Analytics.INSTANCE.logEvent("dialog_connect_billing_retry", null);
        fragment.retryConnect();
        return Unit.INSTANCE;
    }

    /**
     * A null LiveData value throws here instead of being treated as false.
     */
    private static final Unit handleConnected(ConnectToPlayDialog fragment, Boolean isConnected) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNull(isConnected);
        fragment.onConnectResult(isConnected);
        return Unit.INSTANCE;
    }

    /**
     * Nothing in this method clears the loading state. It is reset by the failure branch of
     * onConnectResult, by onResume, or by the dialog closing.
     */
    private void retryConnect() {
        setLoading(true);
        billingRepo.refreshPurchases();
    }

    /**
     * Progress bar and Retry button move in opposite directions: true shows the spinner and
     * disables Retry. Each view is skipped if it cannot be found, so calls before the dialog
     * exists change nothing.
     */
    private void setLoading(boolean z) {
        View view;
        Dialog dialog = getDialog();
        if (dialog != null) {
            view = (ProgressBar) dialog.findViewById(Ids.connectProgress);
        } else {
            view = null;
        }
        if (view != null) {
            view.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        View positiveButton = getPositiveButton();
        if (positiveButton != null) {
            positiveButton.setEnabled(!z);
        }
    }

    /**
     * Every resume starts from the idle state, with the spinner hidden and Retry enabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLoading(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Activity activity = getActivity();
        View inflateView;
        LayoutInflater layoutInflater;
        // Without an activity no content is inflated, and the dialog shows only its title and
        // buttons.
        if (activity != null && (layoutInflater = activity.getLayoutInflater()) != null) {
            inflateView = layoutInflater.inflate(Layouts.connectDialog, null);
        } else {
            inflateView = null;
        }

        if (inflateView != null) {
            TextView textView;
            textView = inflateView.findViewById(Ids.connectMessage);
            if (textView != null) {
                final Function1 callback = new UrlClickCallback(this);
                TextViewLinksKt.setUrlClickListener(textView, callback);
            }
        }

        Dialog alertDialog = new AlertDialog.Builder(requireContext())
                .setTitle(Strings.connectTitle)
                .setView(inflateView)
                .setNegativeButton(Strings.cancel, new DialogNegativeListener())
                .setPositiveButton(Strings.retry, new DialogPositiveListener())
                .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        alertDialog.setOnShowListener(new DialogShowListener(this));

        // Clearing earlier observers first means a recreated dialog does not receive each
        // connected event twice.
        billingRepo.getConnectedLive().removeObservers(this);
        final Function1 callback = new ConnectedCallback(ConnectToPlayDialog.this);
        billingRepo.getConnectedLive().observe(this, new ConnectFunctionObserver(callback));

        return alertDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        if (!Intrinsics.areEqual(tag, "com.melnetec.library.billing.ConnectToGooglePlayDialogFragment") || manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

    /**
     * Stateless holder for showDialog; the marker constructor only delegates to the private one.
     */
    public static final class ConnectFactory {
        private ConnectFactory() {
        }

        public ConnectFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the new fragment even when show skipped it because a dialog with the same tag
         * was already present.
         */
        public final DialogFragment showDialog(BillingRepository billingRepo, FragmentManager billingFragmentManager, PremiumGate premiumHelper) {
            Intrinsics.checkNotNullParameter(billingRepo, "billingRepo");
            Intrinsics.checkNotNullParameter(billingFragmentManager, "billingFragmentManager");
            Intrinsics.checkNotNullParameter(premiumHelper, "premiumHelper");
            Analytics.INSTANCE.logEvent("dialog_connect_billing_shown", null);
            ConnectToPlayDialog fragment = new ConnectToPlayDialog(billingRepo, billingFragmentManager, premiumHelper);
            fragment.show(billingFragmentManager, "com.melnetec.library.billing.ConnectToGooglePlayDialogFragment");
            return fragment;
        }
    }

}
