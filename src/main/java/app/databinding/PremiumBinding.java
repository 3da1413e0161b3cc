package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.melnetec.todolistbase.view.premium.products.ProductView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import res.LayoutIds;
import app.res3.ViewIds;

/**
 * @noinspection ALL
 */
public final class PremiumBinding {
    /**
     * Both rootView and coordinator refer to the same CoordinatorLayout object passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ProductView monthlyProduct;

    @NonNull
    public final BottomAppBar bottomBar;

    @NonNull
    public final View overlay;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ProductView yearlyProduct;

    @NonNull
    public final ProductView lifetimeProduct;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView benefitsText;

    @NonNull
    public final ProductView trialProduct;

    @NonNull
    public final ExtendedFloatingActionButton purchaseButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProductView familyProduct;

    private PremiumBinding(@NonNull CoordinatorLayout rootView, @NonNull ProductView monthlyProduct,
                           @NonNull BottomAppBar bottomBar, @NonNull View overlay,
                           @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView,
                           @NonNull ProductView yearlyProduct, @NonNull ProductView lifetimeProduct,
                           @NonNull CoordinatorLayout coordinator, @NonNull TextView benefitsText,
                           @NonNull ProductView trialProduct, @NonNull ExtendedFloatingActionButton purchaseButton,
                           @NonNull ProgressBar progressBar, @NonNull ProductView familyProduct) {
        this.rootView = rootView;
        this.monthlyProduct = monthlyProduct;
        this.bottomBar = bottomBar;
        this.overlay = overlay;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.yearlyProduct = yearlyProduct;
        this.lifetimeProduct = lifetimeProduct;
        this.coordinator = coordinator;
        this.benefitsText = benefitsText;
        this.trialProduct = trialProduct;
        this.purchaseButton = purchaseButton;
        this.progressBar = progressBar;
        this.familyProduct = familyProduct;
    }

    @NonNull
    public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // The layout is never attached during inflation; attaching happens below only when asked,
        // so bind always gets the inflated root.
        View root = inflater.inflate(LayoutIds.premium, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.premiumMonthlyProduct;
            ProductView monthlyProduct = ViewBindings.findChildViewById(rootView, id);
            if (monthlyProduct == null) {
                break missingId;
            }

            id = ViewIds.premiumBottomBar;
            BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = ViewIds.premiumOverlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ViewIds.premiumContentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.premiumScrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.premiumYearlyProduct;
            ProductView yearlyProduct = ViewBindings.findChildViewById(rootView, id);
            if (yearlyProduct == null) {
                break missingId;
            }

            id = ViewIds.premiumLifetimeProduct;
            ProductView lifetimeProduct = ViewBindings.findChildViewById(rootView, id);
            if (lifetimeProduct == null) {
                break missingId;
            }

            // The root itself is used as coordinator instead of a child lookup; the unchecked cast
            // throws ClassCastException if the root is of another type, before the remaining
            // lookups run.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            // Lookups resume after the cast; a failure from here still reports the missing view's
            // ID because id is set before each search.
            id = ViewIds.premiumBenefitsText;
            TextView benefitsText = ViewBindings.findChildViewById(rootView, id);
            if (benefitsText == null) {
                break missingId;
            }

            id = ViewIds.premiumTrialProduct;
            ProductView trialProduct = ViewBindings.findChildViewById(rootView, id);
            if (trialProduct == null) {
                break missingId;
            }

            id = ViewIds.premiumPurchaseButton;
            ExtendedFloatingActionButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
            if (purchaseButton == null) {
                break missingId;
            }

            id = ViewIds.premiumProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.premiumFamilyProduct;
            ProductView familyProduct = ViewBindings.findChildViewById(rootView, id);
            if (familyProduct == null) {
                break missingId;
            }

            // Reached only when all twelve child views were found and the root cast succeeded;
            // rootView and coordinator get the same object.
            return new PremiumBinding((CoordinatorLayout) rootView, monthlyProduct, bottomBar, overlay, contentLayout,
                    scrollView, yearlyProduct, lifetimeProduct, coordinator, benefitsText, trialProduct,
                    purchaseButton, progressBar, familyProduct);
        }
        // Only the first missing view in lookup order is named; later views were not searched.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always ends in this exception, so no binding with null fields is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
