/*
 * A DialogFragment around the plan picker view. onCreate sets a full-screen style, and
 * onCreateView inflates the binding, wires the close button and the insets, and hands the view
 * everything it needs. The callbacks are fixed when the dialog is constructed. The static helpers
 * take the dialog or the binding as an argument and do the dismissing and padding work.
 * Companion's Factory builds an instance and shows it in one step.
 */
package app.premium.productselection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.ProductSelectionBinding;
import app.res3.ThemeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-screen dialog with the plan choice (ProductSelectionView). The close button dismisses it;
 * a purchase made in it runs onDone, then dismisses it; every dismissal runs onDismiss. In-app
 * message requests (onboarding) show the offers variant of the plans.
 */
public final class ProductSelectionDialog extends DialogFragment {
    /**
     * The one Factory instance; Java callers reach create and show through it.
     */
    public static final Factory Companion = new Factory();

    private final String initialSku;
    /**
     * Never null after the constructor: a null argument is replaced by a FallbackAdProvider, so
     * onDismiss(DialogInterface) can invoke it without a check.
     */
    private final Function0 onDismiss;
    /**
     * May be null; dismissOnClick checks it before invoking it.
     */
    private final Function0 onDone;
    private final boolean isInAppMessage;

    public ProductSelectionDialog(String initialSku, Function0 onDismiss, Function0 onDone, boolean isInAppMessage) {
        this.initialSku = initialSku;
        this.onDismiss = onDismiss != null ? onDismiss : new FallbackAdProvider();
        this.onDone = onDone;
        this.isInAppMessage = isInAppMessage;
    }

    /**
     * Unit.INSTANCE is the value a Kotlin function typed to return Unit has to hand back.
     */
    public static Unit unitResult() {
        return Unit.INSTANCE;
    }

    /** After a purchase: onDone, then the dialog closes. */
    public static Unit dismissOnClick(ProductSelectionDialog dialog) {
        if (dialog.onDone != null) {
            dialog.onDone.invoke();
        }
        // Runs after onDone. Allowing state loss means no IllegalStateException is thrown if the
        // activity has already saved its state.
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    public static void onCloseClicked(ProductSelectionDialog dialog, View view) {
        // A plain dismiss: onDismiss still runs, but onDone does not.
        dialog.dismiss();
    }

    /** The title row keeps clear of the status bar and the side cutouts. */
    public static WindowInsetsCompat onApplyWindowInsets(ProductSelectionBinding binding, View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // The bottom padding is kept as it was. For example, a 24 px status bar and no cutout give
        // padding of 0, 24 and 0, plus the old bottom. The insets are returned unconsumed, so
        // child views still receive them.
        binding.contentLayout.setPadding(bars.left, bars.top, bars.right, binding.contentLayout.getPaddingBottom());
        return insets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full screen in the app's theme; the style has to be set before the dialog is built.
        setStyle(STYLE_NORMAL, ThemeHelper.INSTANCE.getDefaultThemeRes());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProductSelectionBinding binding = ProductSelectionBinding.inflate(inflater, container, false);
        binding.closeButton.setOnClickListener(new OnClickDelegate(this));
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new WindowInsetsDelegate(binding));
        // The view receives the activity, this dialog, the child fragment manager, the initial
        // SKU, a HomeAdProvider tied to this dialog, and the in-app-message flag.
        binding.productSelection.show2(requireActivity(), this, getChildFragmentManager(), initialSku,
                new HomeAdProvider(this), isInAppMessage);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, then the callback. This happens on every way the dialog can close: the
        // close button, a purchase or a cancel.
        super.onDismiss(dialog);
        onDismiss.invoke();
    }

    public static final class Factory {
        private Factory() {
        }

        public final ProductSelectionDialog create(FragmentManager fragmentManager, String initialSku,
                Function0 onDismiss, Function0 onDone, boolean isInAppMessage) {
            ProductSelectionDialog dialog = new ProductSelectionDialog(initialSku, onDismiss, onDone, isInAppMessage);
            // show only commits a fragment transaction, so the dialog is not yet on screen when
            // create returns.
            dialog.show(fragmentManager, "ProductSelectionDialog");
            return dialog;
        }

        public final void show(FragmentManager fragmentManager, String initialSku,
                Function0 onDismiss, Function0 onDone, boolean isInAppMessage) {
            // Same as create, with the dialog it returns dropped.
            create(fragmentManager, initialSku, onDismiss, onDone, isInAppMessage);
        }
    }
}
