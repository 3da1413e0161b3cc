/*
 * A full-screen dialog that shows a banner with a feature comparison table and an upgrade
 * call-to-action. Factory.showIfEligible shows it only when AppPreferences allows it, and records
 * today's date before doing so. onCreate sets the dialog theme, and onCreateView builds the banner
 * in code. configurePopup chooses one of three visual styles from AppPreferences and then wires
 * the buttons. Pressing the action button reaches onUpgrade through UpgradeCallback, which logs an
 * event and opens the product selection dialog. onStart makes the window draw edge to edge, which
 * is why the banner asks for insets once it is attached.
 */
package premium.fallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import app.analytics.Analytics;

import app.banner.CallToActionBannerView;
import app.premium.productselection.ProductSelectionDialog;
import app.res3.AppPreferences;
import app.res3.StringIds;
import app.res3.ThemeHelper;
import app.ui.pricing.ComparisonTableView;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.ResourcesKt;
import app.ui.util.WindowKt;

import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

import java.time.LocalDate;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class PremiumPopupFragment extends DialogFragment {

    /**
     * Single shared instance; its methods create and show the popup.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Static bridge for callback objects; it dismisses with state loss allowed, unlike
     * closeFromCallback.
     */
    public static Unit dismissFromCallback(PremiumPopupFragment fragment) {
        return dismissPopup(fragment);
    }

    /**
     * Static bridge that closes with a plain dismiss.
     */
    public static Unit closeFromCallback(PremiumPopupFragment fragment) {
        return closePopup(fragment);
    }

    public static Unit noOpAction() {
        return unitResult();
    }

    /**
     * Builds six rows. The first row is flagged true and titled by premium status; the five rows
     * after it are each flagged false and come from fixed strings.
     */
    private final List buildFeatureItems() {
        ComparisonTableView.Feature headerFeature;
        // Premium users get the thank-you title and everyone else gets the popup title, so the
        // header row is the only row that depends on account state.
        if (AppPreferences.INSTANCE.getApp().isPremium()) {
            String thankTitle =
                    getString(app.res3.StringIds.thankTitle);
            Intrinsics.checkNotNullExpressionValue(thankTitle, "getString(...)");
            headerFeature = new ComparisonTableView.Feature(thankTitle, true);
        } else {
            String popupTitle =
                    getString(app.res3.StringIds.popupTitle);
            Intrinsics.checkNotNullExpressionValue(popupTitle, "getString(...)");
            headerFeature = new ComparisonTableView.Feature(popupTitle, true);
        }
        String wineNotes =
                getString(app.res3.StringIds.wineNotes);
        Intrinsics.checkNotNullExpressionValue(wineNotes, "getString(...)");
        ComparisonTableView.Feature feature2 = new ComparisonTableView.Feature(wineNotes, false, 2, null);
        String dinnerPairing =
                getString(app.res3.StringIds.dinnerPairing);
        Intrinsics.checkNotNullExpressionValue(dinnerPairing, "getString(...)");
        ComparisonTableView.Feature feature3 = new ComparisonTableView.Feature(dinnerPairing, false, 2, null);
        String wineRemind =
                getString(app.res3.StringIds.wineRemind);
        Intrinsics.checkNotNullExpressionValue(wineRemind, "getString(...)");
        ComparisonTableView.Feature feature4 = new ComparisonTableView.Feature(wineRemind, false, 2, null);
        String wineStock =
                getString(app.res3.StringIds.wineStock);
        Intrinsics.checkNotNullExpressionValue(wineStock, "getString(...)");
        ComparisonTableView.Feature feature5 = new ComparisonTableView.Feature(wineStock, false, 2, null);
        String signFooter =
                getString(app.res3.StringIds.signFooter);
        Intrinsics.checkNotNullExpressionValue(signFooter, "getString(...)");
        return CollectionsKt.listOf(new ComparisonTableView.Feature[]{headerFeature, feature2, feature3, feature4, feature5, new ComparisonTableView.Feature(signFooter, false, 2, null)});
    }

    private static final Unit unitResult() {
        return Unit.INSTANCE;
    }

    private static final Unit dismissPopup(PremiumPopupFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // dismissAllowingStateLoss does not throw if the host has already saved its state.
        this$0.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }

    private final void configurePopup(CallToActionBannerView banner) {
        AppPreferences prefs = AppPreferences.INSTANCE;
        // The transparent-theme check comes first, so a premium user on a transparent theme gets
        // applyPremiumStyle, not applyTrialStyle.
        if (prefs.isThemeTransparent()) {
            applyPremiumStyle(banner);
        } else if (prefs.getApp().isPremium()) {
            applyTrialStyle(banner);
        } else {
            applyDefaultStyle(banner);
        }
        // The prompt is set to View.GONE, so it takes no space in the layout.
        View callToActionPrompt = banner.getBinding().labelText;
        Intrinsics.checkNotNullExpressionValue(callToActionPrompt, "callToActionPrompt");
        callToActionPrompt.setVisibility(View.GONE);
        View contentContainer = banner.getBinding().headerLayout;
        Intrinsics.checkNotNullExpressionValue(contentContainer, "contentContainer");
        // Sets left and right padding to 16dp and keeps the current top and bottom.
        contentContainer.setPadding(ResourcesKt.dpToPx(16), contentContainer.getPaddingTop(), ResourcesKt.dpToPx(16), contentContainer.getPaddingBottom());
        // Runs after the previous call and reads back the new left and right values, so only the
        // bottom changes, to 72dp.
        contentContainer.setPadding(contentContainer.getPaddingLeft(), contentContainer.getPaddingTop(), contentContainer.getPaddingRight(), ResourcesKt.dpToPx(72));
        String callToAction =
                getString(app.res3.StringIds.callToAction);
        Intrinsics.checkNotNullExpressionValue(callToAction, "getString(...)");
        // UpgradeCallback holds this fragment, so pressing the action button calls onUpgrade on
        // this instance.
        banner.setCallToAction(callToAction, null, new UpgradeCallback(this));

        // 20sp follows the user's font scale.
        banner.getBinding().actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        // The close button is handled by a FallbackStateProvider that is bound to this fragment.
        banner.setOnCloseClickListener(new FallbackStateProvider(this));
    }

    private static final Unit closePopup(PremiumPopupFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A plain dismiss, which throws if the host's state has already been saved.
        this$0.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Each style builds its own ComparisonTableView, full width and content height, and
     * appends it to the banner. Only the colors passed to bindComparison differ between styles.
     */
    private final void applyTrialStyle(CallToActionBannerView banner) {
        // This style uses fixed parsed colors for both the background and the button tint; the
        // other two styles tint the button from a color resource.
        banner.setBackgroundColor(Color.parseColor("#D9F7FD"));
        banner.getBinding().actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#0593AC")));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Each call creates a new table, so every style adds exactly one table to the banner it is
        // given.
        final ComparisonTableView comparisonTableView = new ComparisonTableView(context, null, 0, 6, null);
        comparisonTableView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int premiumColor = Color.parseColor("#6ED9EB");
        Context context2 = comparisonTableView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The text color follows the theme's primary text color, with 0 as the fallback when the
        // attribute does not resolve.
        final int textColor = ContextExtensionsKt.getThemeColor(context2, android.R.attr.textColorPrimary, 0);
        final int lineColor = Color.parseColor("#B7BCC6");
        final int dividerColor = Color.parseColor("#4D000000");
        final int iconColor = Color.parseColor("#FF9800");
        // The title is read through the table's own context, the same context the theme colors are
        // read from.
        String string = comparisonTableView.getContext().getString(StringIds.comparisonTitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        comparisonTableView.bindComparison(premiumColor, textColor, lineColor, dividerColor, iconColor, string, buildFeatureItems());
        banner.addContent(comparisonTableView);
    }

    private final void applyPremiumStyle(CallToActionBannerView banner) {
        // 0 is a fully transparent color int, so the window shows through the banner in the
        // transparent-theme branch.
        banner.setBackgroundColor(0);
        MaterialButton materialButton = banner.getBinding().actionButton;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextExtensionsKt.getColorCompat(context, app.res3.ColorResIds.resId)));
        Context context2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
        final ComparisonTableView comparisonTableView = new ComparisonTableView(context2, null, 0, 6, null);
        comparisonTableView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int premiumColor = Color.parseColor("#2DCCE5CC");
        Context context3 = comparisonTableView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        final int textColor = ContextExtensionsKt.getThemeColor(context3, android.R.attr.textColorPrimary, 0);
        Context context4 = comparisonTableView.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        // Unlike the other two styles, the line color comes from a theme attribute here, so it
        // changes with the theme instead of being a fixed value.
        final int lineColor = ContextExtensionsKt.getThemeColor(context4, app.res3.AttrIds.mutedTextColor, 0);
        final int dividerColor = Color.parseColor("#4DFFFFFF");
        final int iconColor = Color.parseColor("#FF9800");
        String string = comparisonTableView.getContext().getString(StringIds.comparisonTitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        comparisonTableView.bindComparison(premiumColor, textColor, lineColor, dividerColor, iconColor, string, buildFeatureItems());
        banner.addContent(comparisonTableView);
    }

    private final void applyDefaultStyle(CallToActionBannerView banner) {
        // The style for users who are not premium and whose theme is not transparent.
        banner.setBackgroundColor(Color.parseColor("#EAF0FB"));
        MaterialButton materialButton = banner.getBinding().actionButton;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextExtensionsKt.getColorCompat(context, app.res3.ColorResIds.resId)));
        Context context2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
        final ComparisonTableView comparisonTableView = new ComparisonTableView(context2, null, 0, 6, null);
        comparisonTableView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int premiumColor = Color.parseColor("#C0D5F9");
        int iconColor = Color.parseColor("#F9A825");
        Context context3 = comparisonTableView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        final int textColor = ContextExtensionsKt.getThemeColor(context3, android.R.attr.textColorPrimary, 0);
        final int lineColor = Color.parseColor("#B7BCC6");
        final int dividerColor = Color.parseColor("#4D000000");
        String string = comparisonTableView.getContext().getString(StringIds.comparisonTitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // iconColor is read early but goes in the fifth slot, the same slot the other styles
        // fill with their last fixed color.
        comparisonTableView.bindComparison(premiumColor, textColor, lineColor, dividerColor, iconColor, string, buildFeatureItems());
        banner.addContent(comparisonTableView);
    }

    @Override
    public void onStart() {
        // getDialog and getWindow can both be null, so the window is configured only when both
        // exist.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                AppPreferences prefs = AppPreferences.INSTANCE;
                // The two boolean flags are both the inverse of the transparent-theme setting.
                WindowKt.setSystemBarColors(window,
                                0,
                                !prefs.isThemeTransparent(),
                                0,
                                !prefs.isThemeTransparent());
                // With decor fitting turned off, content draws behind the system bars, so the
                // banner has to handle insets itself.
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
        }
    }

    public final void onUpgrade() {
        // The event is logged before the product dialog is opened, so it is recorded even if that
        // dialog is then dismissed.
        Analytics.INSTANCE.logEvent("premium_upgrade_from_premium_popup", null);
        ProductSelectionDialog.Factory factory = ProductSelectionDialog.Companion;
        FragmentManager parentFragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "getParentFragmentManager(...)");
        // Passing the parent fragment manager shows the product dialog in the manager that holds
        // this popup, not as a child of the popup.
        factory.create(parentFragmentManager,
                        null,
                        new FallbackDefaultProvider(),
                        new FallbackPromptProvider(this),
                        false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style 0 is DialogFragment.STYLE_NORMAL. The theme is set before super.onCreate so it is
        // in place when the dialog is created.
        setStyle(0, ThemeHelper.INSTANCE.getDefaultThemeRes());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Runs on every view creation, so recreating the view logs another screen view.
        Analytics.INSTANCE.logScreenView("PremiumPopupFragment");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The banner built in code is the fragment's whole content view; no layout resource is
        // inflated.
        final CallToActionBannerView banner = new CallToActionBannerView(context, null, 0);
        configurePopup(banner);
        // A banner created here is not attached yet, so the listener branch is the usual path. It
        // defers requestApplyInsets until the first attach.
        if (banner.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(banner);
        } else {
            banner.addOnAttachStateChangeListener(new OnAttachRunner(banner));
        }
        return banner;
    }

    /** Named apart from the field, so Kotlin callers reach the field through PremiumPopupFragment.Companion. */
    public static final class Factory {
        private Factory() {}

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Shows the popup unconditionally with a null tag and returns it.
         */
        public final DialogFragment showIn(FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            DialogFragment fragment = new PremiumPopupFragment();
            fragment.show(fragmentManager, null);
            return fragment;
        }

        public final DialogFragment showIfEligible(FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            AppPreferences prefs = AppPreferences.INSTANCE;
            // The date is saved before showing, so later eligibility checks can see it; when the
            // popup is not eligible, null is returned and nothing is shown.
            if (prefs.shouldShowPremiumPopup()) {
                prefs.setLastDatePremiumPopupShown(LocalDate.now());
                return showIn(fragmentManager);
            }
            return null;
        }
    }

    public static final class OnAttachRunner implements View.OnAttachStateChangeListener {
        /**
         * The view the listener was registered on and must unregister from.
         */
        final View target;

        public OnAttachRunner(View target) {
            this.target = target;
        }

        @Override
        public void onViewAttachedToWindow(View attachedView) {
            // The listener removes itself first, so requestApplyInsets runs once per registration even if the
            // view is attached again.
            target.removeOnAttachStateChangeListener(this);
            // Uses the view passed in by the callback; it is the registered target unless the
            // listener was also added to other views.
            ViewCompat.requestApplyInsets(attachedView);
        }

        @Override
        public void onViewDetachedFromWindow(View detachedView) {
        }
    }

    /** Function reference to {@code onUpgrade}, used as the call-to-action handler. */
    static final class UpgradeCallback extends FunctionReferenceImpl implements Function0 {
        UpgradeCallback(Object receiver) {
            // Binds a zero-argument reference to onUpgrade on the given receiver, which must be a
            // PremiumPopupFragment for the cast in invokeUpgrade to succeed.
            super(0, receiver, PremiumPopupFragment.class, "onUpgrade", "onUpgrade()V", 0);
        }

        @Override
        public Object invoke() {
            invokeUpgrade();
            return Unit.INSTANCE;
        }

        /**
         * Casts the stored receiver back to the fragment and calls onUpgrade on it.
         */
        public final void invokeUpgrade() {
            ((PremiumPopupFragment) this.receiver).onUpgrade();
        }
    }

}
