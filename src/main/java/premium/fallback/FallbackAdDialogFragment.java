/*
 * Full-screen dialog that promotes a premium upgrade. onCreate applies the theme before the dialog
 * exists, and onCreateView builds a CallToActionBannerView with a five-item feature list, styles
 * it by app and theme, wires the close and upgrade actions, and requests insets once the view is
 * attached. onStart then makes the system bars transparent and lays the window out edge to edge.
 * The close action calls dismiss, while the upgrade action turns off the dismiss callback and
 * opens ProductSelectionDialog, whose result callback later removes this dialog with
 * dismissAllowingStateLoss.
 */
package premium.fallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.banner.CallToActionBannerView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import drawable.GradientBackground;
import app.ui.pricing.FeatureListView;
import app.premium.productselection.ProductSelectionDialog;
import app.res3.AppPreferences;
import app.res3.ColorResIds;
import app.res3.DrawableIds;
import res.Strings;
import app.res3.ThemeHelper;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.ResourcesKt;
import app.ui.util.WindowKt;
import app.analytics.Analytics;
import app.dialog.DismissibleDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class FallbackAdDialogFragment extends DismissibleDialogFragment {
    /**
     * Static factory; use Companion.show rather than constructing and showing the fragment by
     * hand.
     */
    public static final FallbackAdDialogFactory Companion = new FallbackAdDialogFactory(null);

    // Default-argument constructor: bit 0 of the mask means no callback was given.
    public FallbackAdDialogFragment(Function0 function0, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, the no-arg constructor passes mask 1, so 1 & 1 is not 0 and a
        // FallbackDismissProvider, which only returns Unit, replaces the null callback.
        this((i & 1) != 0 ? new FallbackDismissProvider() : function0);
    }

    private static final Unit emptyResult() {
        return Unit.INSTANCE;
    }

    /**
     * Target of FallbackDismissProvider; it returns Unit and has no other effect.
     */
    public static Unit dismissDefault() {
        return emptyResult();
    }

    /**
     * Static entry point that lets DismissCallbackProvider reach the private closeDialog.
     */
    public static Unit dismissAndClose(FallbackAdDialogFragment fragment) {
        return closeDialog(fragment);
    }

    /**
     * Static entry point that lets FallbackResultProvider reach the private finishDialog once
     * product selection completes.
     */
    public static Unit dismissAndFinish(FallbackAdDialogFragment fragment) {
        return finishDialog(fragment);
    }

    /**
     * dismiss is used for the close button, whereas finishDialog uses dismissAllowingStateLoss once
     * the upgrade flow finishes.
     */
    private static final Unit closeDialog(FallbackAdDialogFragment fallbackAdDialogFragment) {
        Intrinsics.checkNotNullParameter(fallbackAdDialogFragment, "this$0");
        fallbackAdDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    private static final Unit finishDialog(FallbackAdDialogFragment fallbackAdDialogFragment) {
        Intrinsics.checkNotNullParameter(fallbackAdDialogFragment, "this$0");
        // Unlike dismiss, this does not throw when the fragment manager has already saved its
        // state.
        fallbackAdDialogFragment.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    /**
     * Styling for apps that use the upgrade banner. The transparent theme passes 0 where the light
     * theme passes an opaque colour, the action button gets a fixed tint with black text and icon,
     * and an 85 dp image with an 8 dp bottom margin is added.
     */
    private final void styleUpgradeBanner(final CallToActionBannerView view) {
        if (AppPreferences.INSTANCE.isThemeTransparent()) {
            view.setBackground(new GradientBackground(0, Color.parseColor("#0287A2"), Color.parseColor("#32ACC4")));
        } else {
            view.setBackground(new GradientBackground(Color.parseColor("#E5FBFF"), Color.parseColor("#039BB9"), Color.parseColor("#74CBDC")));
        }
        view.getBinding().actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFC000")));
        // Matches the black icon tint set on the next line.
        view.getBinding().actionButton.setTextColor(Color.BLACK);
        view.getBinding().actionButton.setIconTintResource(android.R.color.black);
        // This uses requireContext, so it must run while the fragment is attached. The image lands
        // after the feature list because onCreateView calls buildFeatureList first.
        ImageView imageView = new ImageView(requireContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourcesKt.dpToPx(85), ResourcesKt.dpToPx(85));
        layoutParams.setMargins(0, 0, 0, ResourcesKt.dpToPx(8));
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(DrawableIds.upgradeBannerImage);
        view.addContent(imageView);
    }

    /**
     * Alternative styling: different gradients, an action-button tint from ColorResIds.resId, and
     * a 105 dp square image with no margin. The text and icon colours keep the banner's defaults.
     */
    private final void styleNoUpgradeBanner(CallToActionBannerView view) {
        if (AppPreferences.INSTANCE.isThemeTransparent()) {
            view.setBackground(new GradientBackground(0, Color.parseColor("#375DD5"), Color.parseColor("#718DDD")));
        } else {
            view.setBackground(new GradientBackground(Color.parseColor("#EAF0FF"), Color.parseColor("#5E7CE2"), Color.parseColor("#AFC4F5")));
        }
        MaterialButton materialButton = view.getBinding().actionButton;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The colour resource is resolved against the current context, so it follows that
        // context's configuration.
        materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextExtensionsKt.getColorCompat(context, ColorResIds.resId)));
        ImageView imageView = new ImageView(requireContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ResourcesKt.dpToPx(105), ResourcesKt.dpToPx(105)));
        imageView.setImageResource(DrawableIds.defaultBannerImage);
        view.addContent(imageView);
    }

    /**
     * Builds the feature list (a title, a subtitle and five feature strings), hides its own
     * controls, adds it to the banner, and sets the banner's upgrade and dismiss labels and
     * action.
     */
    private final void buildFeatureList(CallToActionBannerView view) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        FeatureListView featuresView = new FeatureListView(context, null, 0);
        // Wrap-content sizing lets the banner's container decide how the list is placed.
        featuresView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        featuresView.getB().titleText.setText(featuresView.getContext().getString(Strings.fallbackAdTitle));
        featuresView.getB().subtitleText.setText(featuresView.getContext().getString(Strings.fallbackAdSubtitle));
        featuresView.setFeatures(CollectionsKt.listOf(new String[] {featuresView.getContext().getString(Strings.fallbackAdFeature1), featuresView.getContext().getString(Strings.fallbackAdFeature2), featuresView.getContext().getString(Strings.fallbackAdFeature3), featuresView.getContext().getString(Strings.fallbackAdFeature4), featuresView.getContext().getString(Strings.fallbackAdFeature5)}));
        View upgradeButton = featuresView.getB().actionButton;
        Intrinsics.checkNotNullExpressionValue(upgradeButton, "upgradeButton");
        // The banner's own call to action replaces these upgrade controls.
        upgradeButton.setVisibility(View.GONE);
        View upgradePrompt = featuresView.getB().footerText;
        Intrinsics.checkNotNullExpressionValue(upgradePrompt, "upgradePrompt");
        upgradePrompt.setVisibility(View.GONE);
        view.addContent(featuresView);
        String string = getString(Strings.fallbackAdUpgrade);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Pressing the banner's call to action runs this fragment's onUpgrade through
        // OnUpgradeReference.
        view.setCallToAction(string, getString(Strings.fallbackAdDismiss), new OnUpgradeReference(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // The status and navigation bar colours are transparent, and the light-bar
                // flags are set only when the theme is not transparent.
                WindowKt.setSystemBarColors(window, Color.TRANSPARENT, !appPreferences.isThemeTransparent(), Color.TRANSPARENT, !appPreferences.isThemeTransparent());
                // Lets content draw under the system bars, so the view must handle the insets that
                // onCreateView requests.
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
        }
    }

    /**
     * Runs when the banner's call to action is pressed, through OnUpgradeReference.
     */
    public final void onUpgrade() {
        Analytics.INSTANCE.logEvent("premium_upgrade_from_fallback_ad", null);
        // The dismiss callback is switched off before the product dialog is opened.
        setCallbackEnabled(false);
        ProductSelectionDialog.Factory factory = ProductSelectionDialog.Companion;
        // The parent manager makes the product dialog a sibling of this one, so it is not
        // destroyed together with this fragment as a child fragment would be.
        FragmentManager fragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getParentFragmentManager(...)");
        // No initial product and no in-app message; FallbackResultProvider finishes this dialog
        // once selection completes.
        factory.show(fragmentManager, null, getDismissCallback(), new FallbackResultProvider(this), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, so it takes effect when the dialog is created.
        setStyle(0, ThemeHelper.INSTANCE.getDefaultThemeRes());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Recorded each time the view is created, including after recreation.
        Analytics.INSTANCE.logScreenView("FallbackAdFragment");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The banner is built in code with no attribute set and a default style of 0, not inflated
        // from a layout.
        final CallToActionBannerView callToActionBannerView = new CallToActionBannerView(context, null, 0);
        // The feature list is added first so that it comes before the image the styling method
        // adds.
        buildFeatureList(callToActionBannerView);
        // The app flag selects the styling, and each branch adds exactly one image.
        if (AppPreferences.INSTANCE.getApp().usesUpgradeBanner()) {
            styleUpgradeBanner(callToActionBannerView);
        } else {
            styleNoUpgradeBanner(callToActionBannerView);
        }
        // Closing follows DismissCallbackProvider, then dismissAndClose, then closeDialog, then
        // dismiss.
        callToActionBannerView.setOnCloseClickListener(new DismissCallbackProvider(this));
        // Insets can only be requested once the view is attached.
        if (callToActionBannerView.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(callToActionBannerView);
        } else {
            // Until the view is attached, this waits; the listener removes itself first, so the
            // request runs only on the first attach.
            callToActionBannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                }

                @Override
                public void onViewAttachedToWindow(View v) {
                    callToActionBannerView.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }
            });
        }
        return callToActionBannerView;
    }

    /**
     * Main constructor. The callback goes to DismissibleDialogFragment, and a null callback throws
     * once super returns.
     */
    public FallbackAdDialogFragment(Function0 onDismissCallback) {
        super(onDismissCallback);
        Intrinsics.checkNotNullParameter(onDismissCallback, "onDismissCallback");
    }

    /**
     * No-arg constructor that the fragment framework needs for recreation; it falls back to
     * FallbackDismissProvider, so a recreated dialog's callback only returns Unit.
     */
    public FallbackAdDialogFragment() {
        this(null, 1, null);
    }

    public static final class FallbackAdDialogFactory {
        public FallbackAdDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private FallbackAdDialogFactory() {
        }

        /**
         * Creates the fragment with followUpAction as its dismiss callback, shows it with no tag,
         * and returns it so the caller can keep a reference.
         */
        public final DialogFragment show(FragmentManager fragmentManager, Function0 followUpAction) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(followUpAction, "followUpAction");
            DialogFragment dialogFragment = new FallbackAdDialogFragment(followUpAction);
            // show commits a transaction, so calling it after the manager has saved its state
            // throws IllegalStateException.
            dialogFragment.show(fragmentManager, null);
            return dialogFragment;
        }
    }
}
