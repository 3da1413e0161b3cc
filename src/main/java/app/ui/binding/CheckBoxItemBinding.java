/*
 * Binds a list row whose root is a LinearLayout holding a checkbox and a title. inflate builds it
 * from LayoutIds.checkBoxItem, and bind checks that both children exist before returning.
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

public final class CheckBoxItemBinding {
  public final CheckBox checkBox;

  public final LinearLayout itemLayout;

  private final LinearLayout rootView;

  public final TextView titleText;

  private CheckBoxItemBinding(
      LinearLayout rootView,
      CheckBox checkBox,
      LinearLayout itemLayout,
      TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  public static CheckBoxItemBinding bind(View view) {
    CheckBox checkBox;
    LinearLayout itemLayout;
    TextView titleText;
    int requiredId;
    requiredId = ViewIds.checkBox;
    checkBox = (CheckBox) ViewBindings.findChildViewById(view, ViewIds.checkBox);
    if (checkBox != null) {
      // itemLayout is not looked up: it is the root itself, so itemLayout and rootView are the
      // same object. This cast throws ClassCastException if the root is not a LinearLayout.
      itemLayout = (LinearLayout) view;
      requiredId = ViewIds.itemTitle;
      titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.itemTitle);
      if (titleText != null) {
        return new CheckBoxItemBinding((LinearLayout) view, checkBox, itemLayout, titleText);
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static CheckBoxItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached. With true, the parent must be
    // non-null for addView.
    final View root = inflater.inflate(LayoutIds.checkBoxItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
