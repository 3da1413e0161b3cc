/*
 * Binds a row whose root LinearLayout holds a label and a value text. inflate builds it from
 * LayoutIds.textItem, and bind requires both texts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

public final class TextItemBinding {
  public final LinearLayout itemLayout;

  public final TextView labelText;

  private final LinearLayout rootView;

  public final TextView valueText;

  private TextItemBinding(
      LinearLayout rootView,
      TextView labelText,
      LinearLayout itemLayout,
      TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.itemLayout = itemLayout;
    this.valueText = valueText;
  }

  /**
   * labelText is looked up first; only then is the root cast for itemLayout and valueText looked
   * up, so a missing label is reported even for a root of the wrong type. For example, if the
   * label is found and the value is missing, the message names valueText.
   */
  public static TextItemBinding bind(View view) {
    TextView labelText;
    LinearLayout itemLayout;
    TextView valueText;
    int requiredId;
    requiredId = ViewIds.labelText;
    labelText = (TextView) ViewBindings.findChildViewById(view, ViewIds.labelText);
    if (labelText != null) {
      itemLayout = (LinearLayout) view;
      requiredId = ViewIds.valueText;
      valueText = (TextView) ViewBindings.findChildViewById(view, ViewIds.valueText);
      if (valueText != null) {
        return new TextItemBinding((LinearLayout) view, labelText, itemLayout, valueText);
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static TextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params unless attachToParent is true, in which case it must be
    // non-null.
    final View root = inflater.inflate(LayoutIds.textItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
