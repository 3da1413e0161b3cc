/*
 * A dialog shown when billing is connected but product details are still missing. On creation it
 * observes the repository's purchases LiveData. On each emission it checks whether all product
 * details are present: if so it unlocks premium and dismisses, otherwise it stays open with
 * loading turned off. Retry is wired after the dialog is shown. If the details are already
 * present, Retry succeeds at once; otherwise it queries products and waits for the next emission.
 * setLoading keeps the spinner and the Retry button in opposite states.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import res.Ids;
import res.Layouts;
import res.Strings;
import app.releasenotes.ViewClickUtils;

import java.util.List;

public final class LoadSkusDialog extends DialogFragment {

    /**
     * Entry point for callers: logs the shown event, then creates and shows a dialog under a fixed
     * tag.
     */
    public static final LoadSkusFactory FACTORY = new LoadSkusFactory(null);

    /**
     * Answers whether details are present, starts product queries, and supplies the purchases
     * stream observed here.
     */
    private final BillingRepository billingRepo;
    private final PremiumGate premiumHelper;

    public LoadSkusDialog(BillingRepository billingRepo, PremiumGate premiumHelper) {
        Intrinsics.checkNotNullParameter(billingRepo, "billingRepo");
        Intrinsics.checkNotNullParameter(premiumHelper, "premiumHelper");

        this.billingRepo = billingRepo;
        this.premiumHelper = premiumHelper;
    }

    /**
     * Shared success path: it notifies the gate and then closes the dialog.
     */
    private void finishWithPremium() {
        premiumHelper.onPremiumUnlocked();
        dismiss();
    }

    /**
     * On success the event is logged after dismissing. On failure the spinner is hidden and Retry
     * is enabled again.
     */
    private void onSkuLoadResult(boolean hasSkus) {
        if (hasSkus) {
            finishWithPremium();
            Analytics.INSTANCE.logEvent("dialog_load_sku_success", null);
        } else {
            setLoading(false);
            Analytics.INSTANCE.logEvent("dialog_load_sku_fail", null);
        }
    }

    /**
     * -1 is DialogInterface.BUTTON_POSITIVE. The result is null before the dialog exists or when
     * it is not an AlertDialog.
     */
    private View getPositiveButton() {
        Dialog dialog = getDialog();
        View view;
        if (dialog instanceof AlertDialog) {
            view = ((AlertDialog) dialog).getButton(-1);
        } else {
            view = null;
        }
        return view;
    }

    /**
     * Checks the repository before querying. For example, if details arrived while the dialog was
     * open, a tap goes straight to onSkuLoadResult(true) and dismisses, with no new query.
     */
    private void retryLoadSkus() {
        setLoading(true);
        if (billingRepo.hasAllProductDetails()) {
            onSkuLoadResult(true);
        } else {
            billingRepo.queryProducts();
        }
    }

    /**
     * true shows the spinner and disables Retry, and false does the reverse. Views that cannot be
     * found are skipped, so early calls change nothing.
     */
    private void setLoading(boolean z) {
        Dialog dialog = getDialog();
        View progressView = null;
        if (dialog != null) {
            progressView = (ProgressBar) dialog.findViewById(Ids.loadSkusProgress);
        }
        if (progressView != null) {
            progressView.setVisibility(z ? View.VISIBLE : View.GONE);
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
        LayoutInflater inflater;
        View content = null;
        Activity activity = getActivity();
        if (activity != null && (inflater = activity.getLayoutInflater()) != null) {
            content = inflater.inflate(Layouts.loadSkusDialog, null);
        }

        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(Strings.loadSkusTitle)
                .setView(content)
                .setNegativeButton(Strings.cancel, new LoadSkusCancelListener())
                .setPositiveButton(Strings.retry, new LoadSkusConfirmListener())
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        dialog.setOnShowListener(new LoadSkusShowListener(this));

        // Clearing earlier observers keeps a recreated dialog from handling each purchases
        // emission twice.
        billingRepo.getPurchasesLive().removeObservers(this);
        final Function1 callback = new LoadSkusResultMapper(this);
        billingRepo.getPurchasesLive().observe(this, new LoadSkusFunctionObserver(callback));

        return dialog;
    }

    /**
     * Static bridges used by the listener and callback classes; each one only forwards to the
     * matching private handler.
     */
    public static final void onDialogShown(LoadSkusDialog fragment, DialogInterface dialogInterface) {
        attachRetryListener(fragment, dialogInterface);
    }

    public static final void onCancelClicked(DialogInterface dialogInterface, int i) {
        logCancel(dialogInterface, i);
    }

    public static final void onConfirmClicked(DialogInterface dialogInterface, int i) {
        ignore(dialogInterface, i);
    }

    public static final Unit onSkusResult(LoadSkusDialog fragment, List list) {
        return onSkusLoaded(fragment, list);
    }

    public static final Unit onRetryClicked(LoadSkusDialog fragment, View view) {
        return handleRetryClick(fragment, view);
    }

    public static final class LoadSkusFactory {
        private LoadSkusFactory() {
        }

        public LoadSkusFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call shows a new fragment under the fixed tag. This class does not override show,
         * so nothing checks for an existing fragment with that tag.
         */
        public final DialogFragment showDialog(BillingRepository billingRepo, FragmentManager billingFragmentManager, PremiumGate premiumHelper) {
            Intrinsics.checkNotNullParameter(billingRepo, "billingRepo");
            Intrinsics.checkNotNullParameter(billingFragmentManager, "billingFragmentManager");
            Intrinsics.checkNotNullParameter(premiumHelper, "premiumHelper");
            Analytics.INSTANCE.logEvent("dialog_load_sku_shown", null);
            DialogFragment fragment = new LoadSkusDialog(billingRepo, premiumHelper);
            fragment.show(billingFragmentManager, "com.melnetec.library.billing.LoadSkusDialogFragment");
            return fragment;
        }
    }

    /**
     * Runs from the builder's negative button, which also closes the dialog; only the event needs
     * logging.
     */
    private static final void logCancel(DialogInterface dialogInterface, int i) {
        Analytics.INSTANCE.logEvent("dialog_load_sku_cancel", null);
    }

    /**
     * The builder's positive listener does nothing; retry comes from the handler attached once the
     * dialog is shown.
     */
    private static final void ignore(DialogInterface dialogInterface, int i) {
    }

    /**
     * Runs from the show listener because the buttons are reliably available only once the dialog
     * is shown. If the button is missing, Retry does nothing.
     */
    private static final void attachRetryListener(LoadSkusDialog fragment, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View positiveButton = fragment.getPositiveButton();
        if (positiveButton != null) {
            final Function1 callback = new LoadSkusRetryMapper(fragment);
            ViewClickUtils.setOnSingleClick(positiveButton, callback);
        }
    }

    /**
     * Logs every tap before retrying, whatever the outcome.
     */
    private static final Unit handleRetryClick(LoadSkusDialog fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Analytics.INSTANCE.logEvent("dialog_load_sku_retry", null);
        fragment.retryLoadSkus();
        return Unit.INSTANCE;
    }

    /**
     * The emitted list is ignored and only the repository's product-details flag decides the
     * result. Unlike ConnectToPlayDialog, there is no skip check here.
     */
    private static final Unit onSkusLoaded(LoadSkusDialog fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.onSkuLoadResult(fragment.billingRepo.hasAllProductDetails());
        return Unit.INSTANCE;
    }
}
