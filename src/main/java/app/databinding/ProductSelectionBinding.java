/*
 * Connects a product selection layout to typed references for its close button, options container,
 * product selection view and title text. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind resolves each child by id in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find. The root is kept
 * as a ConstraintLayout, reached through getRoot and also exposed as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

import com.melnetec.todolistbase.view.premium.products.ProductSelectionView;

public final class ProductSelectionBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so this is the
   * same object as contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ProductSelectionView productSelection;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each view as passed. Only bind calls this, after every lookup has succeeded, so no
   * field is ever null.
   */
  private ProductSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout optionsLayout, @NonNull ProductSelectionView productSelection,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.optionsLayout = optionsLayout;
    this.productSelection = productSelection;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, because attaching here would make inflate return the parent instead of
    // the layout's own root.
    View root = inflater.inflate(LayoutIds.product_selection, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // view is added before bind runs, so a failed lookup still leaves it inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that was not found.
    int id;
    missingId: {
      id = ViewIds.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // the root's children. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds.product_selection;
      ProductSelectionView productSelection = ViewBindings.findChildViewById(rootView, id);
      if (productSelection == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProductSelectionBinding((ConstraintLayout) rootView, closeButton, contentLayout,
          optionsLayout, productSelection, titleText);
    }
    // Example: if close_button and options_layout are found but nothing carries the
    // product_selection id, id still holds ViewIds.product_selection. The message then ends with
    // that id's full resource name, and title_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
