/*
 * Binds a row from LayoutIds.checkBoxListItem whose root LinearLayout holds a checkbox and a
 * title. It looks up the same IDs and builds the same fields as CheckBoxItemBinding, differing
 * only in the layout it inflates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

public final class CheckBoxListItemBinding {
  public final CheckBox checkBox;

  public final LinearLayout itemLayout;

  private final LinearLayout rootView;

  public final TextView titleText;

  private CheckBoxListItemBinding(
      LinearLayout rootView,
      CheckBox checkBox,
      LinearLayout itemLayout,
      TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  /**
   * The checkbox lookup runs first, and only after it succeeds are the root cast and the itemTitle
   * lookup done. A missing checkbox is therefore reported as checkBox even when the root is not a
   * LinearLayout.
   */
  public static CheckBoxListItemBinding bind(View view) {
    CheckBox checkBox;
    LinearLayout itemLayout;
    TextView titleText;
    int requiredId;
    requiredId = ViewIds.checkBox;
    checkBox = (CheckBox) ViewBindings.findChildViewById(view, ViewIds.checkBox);
    if (checkBox != null) {
      itemLayout = (LinearLayout) view;
      requiredId = ViewIds.itemTitle;
      titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.itemTitle);
      if (titleText != null) {
        return new CheckBoxListItemBinding((LinearLayout) view, checkBox, itemLayout, titleText);
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static CheckBoxListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, so bind sees the new root, not the parent.
    final View root = inflater.inflate(LayoutIds.checkBoxListItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
