/*
 * Binds a row whose root LinearLayout holds a primary and a secondary text. inflate builds it from
 * LayoutIds.twoTextItem, and bind checks that both texts exist.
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

public final class TwoTextItemBinding {
  public final LinearLayout itemLayout;

  public final TextView primaryText;

  private final LinearLayout rootView;

  public final TextView secondaryText;

  private TwoTextItemBinding(
      LinearLayout rootView,
      LinearLayout itemLayout,
      TextView primaryText,
      TextView secondaryText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * The root is cast to itemLayout before any lookup; then itemTitle fills primaryText and
   * itemSubtitle fills secondaryText. The chain stops at the first null, so a missing itemTitle is
   * reported even when itemSubtitle is also missing.
   */
  public static TwoTextItemBinding bind(View view) {
    LinearLayout itemLayout;
    TextView primaryText;
    TextView secondaryText;
    int requiredId;
    itemLayout = (LinearLayout) view;
    requiredId = ViewIds.itemTitle;
    primaryText = (TextView) ViewBindings.findChildViewById(view, ViewIds.itemTitle);
    if (primaryText != null) {
      requiredId = ViewIds.itemSubtitle;
      secondaryText = (TextView) ViewBindings.findChildViewById(view, ViewIds.itemSubtitle);
      if (secondaryText != null) {
        // The root object is passed twice, as rootView and as itemLayout.
        return new TwoTextItemBinding((LinearLayout) view, itemLayout, primaryText, secondaryText);
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static TwoTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added to the parent only when attachToParent is true. A
    // true flag with a null parent fails at addView.
    final View root = inflater.inflate(LayoutIds.twoTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
