/*
 * Binds a row whose root LinearLayout holds one SwitchCompat. inflate builds it from
 * LayoutIds.switchItem, and bind requires the switch to exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

public final class SwitchItemBinding {
  public final LinearLayout itemLayout;

  private final LinearLayout rootView;

  public final SwitchCompat toggleSwitch;

  private SwitchItemBinding(
      LinearLayout rootView,
      LinearLayout itemLayout,
      SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.toggleSwitch = toggleSwitch;
  }

  public static SwitchItemBinding bind(View view) {
    LinearLayout itemLayout;
    SwitchCompat toggleSwitch;
    int requiredId;
    // The root is cast before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the switch is checked.
    itemLayout = (LinearLayout) view;
    requiredId = ViewIds.toggleSwitch;
    toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, ViewIds.toggleSwitch);
    if (toggleSwitch != null) {
      // itemLayout and rootView are the same root object.
      return new SwitchItemBinding((LinearLayout) view, itemLayout, toggleSwitch);
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static SwitchItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for addView.
    final View root = inflater.inflate(LayoutIds.switchItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
