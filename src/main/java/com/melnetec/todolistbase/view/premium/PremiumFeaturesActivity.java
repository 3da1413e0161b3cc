/*
 * Activity that lists premium features and offers an upgrade through a floating button. onCreate
 * inflates the binding, installs it as content and toolbar, adjusts the toolbar for the alternate
 * app variant, wires the button to startUpgrade, starts the upgrade helper and refreshes it
 * whenever the premium state changes, then sets up scrolling. The four view getters give the base
 * activity the root, app bar, scroll view and button, and each throws if called before onCreate
 * has set the binding.
 */
package com.melnetec.todolistbase.view.premium;

import activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import todolist.AppConfig;
import res.Strings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import databinding.ActivityPremiumFeaturesBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kotlin.Unit;

import util.Dimensions;

import viewutil.ClickExtensions;

public final class PremiumFeaturesActivity extends BaseActivity {

    private ActivityPremiumFeaturesBinding binding;

    public PremiumFeaturesActivity() {
        super(true);
    }

    /**
     * Click handler for the upgrade button; it returns Unit so it fits the Kotlin function type
     * that setOnClick takes.
     */
    private static final Unit onUpgradeClicked(final PremiumFeaturesActivity premiumFeaturesActivity, final View view) {
        premiumFeaturesActivity.startUpgrade();
        return Unit.INSTANCE;
    }

    /**
     * Ignores the new Boolean value and only asks the upgrade helper to refresh.
     */
    private static final Unit onPremiumStateChanged(final PremiumFeaturesActivity premiumFeaturesActivity, final Boolean b) {
        premiumFeaturesActivity.getUpgradeHelper().refresh();
        return Unit.INSTANCE;
    }

    @Override
    public void showSubscriptionPlans() {
        this.startActivity(new Intent(this, SubscriptionPlansActivity.class));
    }

    @Override
    protected ScrollView getContentScrollView() {
        ActivityPremiumFeaturesBinding binding = this.binding;
        if (binding == null) {
            // Throws with the property name b when onCreate has not yet set the binding, so the
            // getter never returns a view from a null binding.
            Intrinsics.throwUninitializedPropertyAccessException("b");
            binding = null;
        }
        final ScrollView contentScrollView = binding.contentScrollView;
        Intrinsics.checkNotNullExpressionValue(contentScrollView, "contentScrollView");
        return contentScrollView;
    }

    @Override
    protected CoordinatorLayout getRootView() {
        ActivityPremiumFeaturesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            binding = null;
        }
        final CoordinatorLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "root");
        return root;
    }

    @Override
    protected AppBarLayout getAppBarLayout() {
        ActivityPremiumFeaturesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            binding = null;
        }
        final AppBarLayout appBarLayout = binding.appBarLayout;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        return appBarLayout;
    }

    @Override
    protected ExtendedFloatingActionButton getUpgradeFab() {
        ActivityPremiumFeaturesBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            binding = null;
        }
        final ExtendedFloatingActionButton premiumUpgradeFab = binding.premiumUpgradeFab;
        Intrinsics.checkNotNullExpressionValue(premiumUpgradeFab, "premiumUpgradeFab");
        return premiumUpgradeFab;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be set before any getter or later step here runs, since each reads
        // this.binding.
        this.binding = ActivityPremiumFeaturesBinding.inflate(this.getLayoutInflater());
        final ActivityPremiumFeaturesBinding binding = this.binding;
        ActivityPremiumFeaturesBinding binding2 = null;
        ActivityPremiumFeaturesBinding binding3;
        // The binding was just assigned, so this check cannot throw here; the same check is
        // repeated before every later use.
        if ((binding3 = binding) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            binding3 = null;
        }
        this.setContentView((View)binding3.root);
        ActivityPremiumFeaturesBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            binding4 = null;
        }
        this.setSupportActionBar(binding4.toolbar);
        // setupToolbar is called only after the toolbar has been made the support action bar.
        this.setupToolbar();
        ActivityPremiumFeaturesBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            binding5 = null;
        }
        binding5.toolbarIconImage.setImageResource(AppConfig.INSTANCE.getVariant().getToolbarIcon());
        // In the alternate variant the toolbar shows the upgrade title text and its icon gets 4 dp
        // padding on every side.
        if (AppConfig.INSTANCE.getVariant().isAlternateVariant()) {
            ActivityPremiumFeaturesBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                binding6 = null;
            }
            binding6.toolbarTitle.setText(this.getText(Strings.premium_upgrade_title));
            ActivityPremiumFeaturesBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                binding7 = null;
            }
            final ImageView toolbarIconImage = binding7.toolbarIconImage;
            Intrinsics.checkNotNullExpressionValue(toolbarIconImage, "toolbarIconImage");
            final int b = Dimensions.dpToPx(4);
            toolbarIconImage.setPadding(b, b, b, b);
        }
        final ActivityPremiumFeaturesBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
        }
        else {
            binding2 = binding8;
        }
        final ExtendedFloatingActionButton premiumUpgradeFab = binding2.premiumUpgradeFab;
        Intrinsics.checkNotNullExpressionValue(premiumUpgradeFab, "premiumUpgradeFab");
        // Each click on the button starts the upgrade flow through onUpgradeClicked.
        ClickExtensions.setOnClick((View)premiumUpgradeFab, view -> onUpgradeClicked(this, (View)view));
        // The helper is started before its premium state is observed; each new value triggers a
        // refresh through onPremiumStateChanged.
        this.getUpgradeHelper().start();
        this.getUpgradeHelper().getIsPremium()
                .i(this, new FunctionObserver(value -> onPremiumStateChanged(this, (Boolean)value)));
        // Scrolling is set up last, after the binding and every view returned by the getters
        // exist.
        this.setupScrolling();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.u(true);
        }
        final ActionBar actionBar2 = this.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.t(true);
        }
    }
}
