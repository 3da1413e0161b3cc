/*
 * Binds a layout whose root is a ConstraintLayout with one required ImageButton. inflate builds it
 * from LayoutIds.imageButton, and getRoot exposes the root, which is the same object as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

public final class ImageButtonBinding {
  public final ConstraintLayout contentLayout;

  public final ImageButton actionButton;

  private final ConstraintLayout rootView;

  private ImageButtonBinding(
      ConstraintLayout rootView,
      ImageButton actionButton,
      ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only one lookup is made: the view with ID closeButton, stored as actionButton. If it succeeds,
   * the root is cast and used for both rootView and contentLayout, so a root of another type
   * throws ClassCastException instead of the missing-view exception.
   */
  public static ImageButtonBinding bind(View view) {
    ConstraintLayout contentLayout;
    ImageButton actionButton;
    int requiredId;
    requiredId = ViewIds.closeButton;
    actionButton = (ImageButton) ViewBindings.findChildViewById(view, ViewIds.closeButton);
    if (actionButton != null) {
      contentLayout = (ConstraintLayout) view;
      return new ImageButtonBinding((ConstraintLayout) view, actionButton, contentLayout);
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static ImageButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.imageButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
