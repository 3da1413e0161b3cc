/*
 * Binds the premium layout. inflate creates it from LayoutIds.premium and hands its root to bind,
 * which resolves twelve child views by ID: five SubscriptionPlanView entries, the bottom bar, an
 * overlay, the content layout and its scroll view, the fine-print text, the floating button and
 * its spinner. bind also reuses the root itself as the CoordinatorLayout coordinator. Lookups run
 * in a fixed order, and the first missing one ends binding with an exception naming that ID, so
 * every field of a returned instance is non-null.
 */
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

import com.melnetec.todolistbase.view.premium.SubscriptionPlanView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import res.LayoutIds;
import app.res3.ViewIds;

/**
 * @noinspection ALL
 */
public final class PremiumBinding {
    /**
     * The same object as coordinator, since both come from the one cast root view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SubscriptionPlanView adRemovalPlanView;

    @NonNull
    public final BottomAppBar bottomAppBar;

    @NonNull
    public final View overlay;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ScrollView contentScrollView;

    @NonNull
    public final SubscriptionPlanView lifetimePlanView;

    @NonNull
    public final SubscriptionPlanView oneMonthPlanView;

    /**
     * Not a looked-up child: bind sets it to the root view cast to CoordinatorLayout, so it is
     * always identical to rootView.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Filled from the view with ID ViewIds.premiumBenefitsText; the field name and the ID differ,
     * so trace it in the layout by the ID.
     */
    @NonNull
    public final TextView selectedProductFinePrint;

    @NonNull
    public final SubscriptionPlanView sixMonthPlanView;

    /**
     * Bound from ViewIds.premiumPurchaseButton; the spinner field below comes from
     * ViewIds.premiumProgressBar.
     */
    @NonNull
    public final ExtendedFloatingActionButton subscriptionsFab;

    @NonNull
    public final ProgressBar subscriptionsFabSpinner;

    @NonNull
    public final SubscriptionPlanView yearlyPlanView;

    private PremiumBinding(@NonNull CoordinatorLayout rootView, @NonNull SubscriptionPlanView adRemovalPlanView,
                           @NonNull BottomAppBar bottomAppBar, @NonNull View overlay,
                           @NonNull LinearLayout content, @NonNull ScrollView contentScrollView,
                           @NonNull SubscriptionPlanView lifetimePlanView, @NonNull SubscriptionPlanView oneMonthPlanView,
                           @NonNull CoordinatorLayout coordinator, @NonNull TextView selectedProductFinePrint,
                           @NonNull SubscriptionPlanView sixMonthPlanView, @NonNull ExtendedFloatingActionButton subscriptionsFab,
                           @NonNull ProgressBar subscriptionsFabSpinner, @NonNull SubscriptionPlanView yearlyPlanView) {
        this.rootView = rootView;
        this.adRemovalPlanView = adRemovalPlanView;
        this.bottomAppBar = bottomAppBar;
        this.overlay = overlay;
        this.content = content;
        this.contentScrollView = contentScrollView;
        this.lifetimePlanView = lifetimePlanView;
        this.oneMonthPlanView = oneMonthPlanView;
        this.coordinator = coordinator;
        this.selectedProductFinePrint = selectedProductFinePrint;
        this.sixMonthPlanView = sixMonthPlanView;
        this.subscriptionsFab = subscriptionsFab;
        this.subscriptionsFabSpinner = subscriptionsFabSpinner;
        this.yearlyPlanView = yearlyPlanView;
    }

    @NonNull
    public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets the parent supply layout params for
        // the root. LayoutInflater then returns the inflated root itself rather than parent, so
        // bind receives the layout's own root view.
        View root = inflater.inflate(LayoutIds.premium, parent, false);
        // When attachToParent is true the root is added with addView, so parent must be non-null
        // in that case. With false, parent may be null and the root stays detached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup under way, and a break leaves it at the one that returned
        // null. For example, if the bottom bar exists but the overlay does not, id stays
        // ViewIds.premiumOverlay and the message shows that resource name.
        int id;
        missingId: {
            id = ViewIds.adRemovalButton;
            SubscriptionPlanView adRemovalPlanView = ViewBindings.findChildViewById(rootView, id);
            if (adRemovalPlanView == null) {
                break missingId;
            }

            id = ViewIds.premiumBottomBar;
            BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAppBar == null) {
                break missingId;
            }

            id = ViewIds.premiumOverlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ViewIds.premiumContentLayout;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ViewIds.premiumScrollView;
            ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = ViewIds.lifetimeButton;
            SubscriptionPlanView lifetimePlanView = ViewBindings.findChildViewById(rootView, id);
            if (lifetimePlanView == null) {
                break missingId;
            }

            id = ViewIds.oneMonthButton;
            SubscriptionPlanView oneMonthPlanView = ViewBindings.findChildViewById(rootView, id);
            if (oneMonthPlanView == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a CoordinatorLayout throws
            // ClassCastException here only after the first seven lookups succeed. A missing view
            // among those seven is reported first.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = ViewIds.premiumBenefitsText;
            TextView selectedProductFinePrint = ViewBindings.findChildViewById(rootView, id);
            if (selectedProductFinePrint == null) {
                break missingId;
            }

            id = ViewIds.sixMonthButton;
            SubscriptionPlanView sixMonthPlanView = ViewBindings.findChildViewById(rootView, id);
            if (sixMonthPlanView == null) {
                break missingId;
            }

            id = ViewIds.premiumPurchaseButton;
            ExtendedFloatingActionButton subscriptionsFab = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionsFab == null) {
                break missingId;
            }

            id = ViewIds.premiumProgressBar;
            ProgressBar subscriptionsFabSpinner = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionsFabSpinner == null) {
                break missingId;
            }

            id = ViewIds.yearlyButton;
            SubscriptionPlanView yearlyPlanView = ViewBindings.findChildViewById(rootView, id);
            if (yearlyPlanView == null) {
                break missingId;
            }

            // The root appears twice in this call, once as rootView and once as coordinator,
            // because both fields hold the same view.
            return new PremiumBinding((CoordinatorLayout) rootView, adRemovalPlanView, bottomAppBar, overlay, content,
                    contentScrollView, lifetimePlanView, oneMonthPlanView, coordinator, selectedProductFinePrint, sixMonthPlanView,
                    subscriptionsFab, subscriptionsFabSpinner, yearlyPlanView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
