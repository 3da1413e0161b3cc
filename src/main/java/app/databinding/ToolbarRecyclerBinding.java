/*
 * Binds a screen layout whose root is a CoordinatorLayout holding an app bar layout, a collapsing
 * toolbar, a toolbar, an ad view, three material buttons, a horizontal scroll view, a list
 * container, a recycler view and three plain views. inflate creates the tree from the layout
 * resource and passes the root to bind. bind looks up 13 children by id in a fixed order, then
 * either throws with the first absent id's resource name or builds a binding whose fields are all
 * non-null. The root is held both privately for getRoot and publicly as coordinatorLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

import com.melnetec.library.ads.AppBarAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class ToolbarRecyclerBinding {
  /**
   * Same object as coordinatorLayout. bind casts the incoming view, so a layout whose root is not
   * a CoordinatorLayout fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarAd adView;

  /**
   * contentView, headerView and footerView are plain Views, so they accept any widget class under
   * their ids and can fail only by absence.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Looked up under the divider id, not under an id named after the field.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Positional, with three MaterialButton and three View parameters among them. bind must pass
   * them in this exact order, or buttons and views end up swapped with no compile error.
   */
  private ToolbarRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppBarAd adView, @NonNull View contentView,
      @NonNull MaterialButton primaryButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View headerView, @NonNull LinearLayout listContainer,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialButton secondaryButton, @NonNull View footerView,
      @NonNull MaterialButton tertiaryButton, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.adView = adView;
    this.contentView = contentView;
    this.primaryButton = primaryButton;
    this.collapsingToolbar = collapsingToolbar;
    this.headerView = headerView;
    this.listContainer = listContainer;
    this.horizontalScroll = horizontalScroll;
    this.coordinatorLayout = coordinatorLayout;
    this.secondaryButton = secondaryButton;
    this.footerView = footerView;
    this.tertiaryButton = tertiaryButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; the parent, if any, only supplies its
    // layout params.
    View root = inflater.inflate(LayoutIds.toolbar_recycler, parent, false);
    // A true attachToParent needs a non-null parent. The view is added before bind runs, so a
    // failed lookup still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that was not found.
    int id;
    missingId: {
      // Order matters: when several ids are absent, only the first in this sequence is reported,
      // and each typed assignment throws ClassCastException on a view of another class.
      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.app_bar_ad;
      AppBarAd adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ViewIds.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ViewIds.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById searches only the root's children.
      // This is the only step in the block that cannot end in a missing-id failure.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // footerView comes from ViewIds.divider, so renaming the field does not change which view it
      // binds.
      id = ViewIds.divider;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarRecyclerBinding((CoordinatorLayout) rootView, appBarLayout, adView,
          contentView, primaryButton, collapsingToolbar, headerView, listContainer,
          horizontalScroll, coordinatorLayout, secondaryButton, footerView, tertiaryButton,
          recyclerView, toolbar);
    }
    // Example: if every view through secondaryButton is found but none carries the divider id, id
    // holds ViewIds.divider. The message then names that id's full resource name, and
    // tertiaryButton, recyclerView and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
