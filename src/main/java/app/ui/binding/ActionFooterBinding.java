/*
 * Binds the views of a layout whose root is a LinearLayout. bind finds five required children by
 * resource ID and throws an exception naming the first one that is missing. inflate builds the
 * layout from LayoutIds.actionFooter and passes its root to bind. All references are final and set
 * once, so none is null on a built instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import res.LayoutIds;
import app.res3.ViewIds;

public final class ActionFooterBinding {
  public final LinearLayout bodyLayout;

  public final TextView titleText;

  private final LinearLayout rootView;

  public final MaterialButton actionButton;

  public final TextView footerText;

  public final TextView subtitleText;

  private ActionFooterBinding(
      LinearLayout rootView,
      LinearLayout bodyLayout,
      TextView titleText,
      TextView subtitleText,
      MaterialButton actionButton,
      TextView footerText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  /**
   * requiredId is set before each lookup, so when a lookup returns null the nested ifs fall
   * through with requiredId naming that view. For example, if the detailText lookup fails, the
   * message names detailText. titleText is filled from ID descriptionText, and subtitleText from
   * ID detailText.
   */
  public static ActionFooterBinding bind(View view) {
    LinearLayout bodyLayout;
    TextView titleText;
    TextView subtitleText;
    MaterialButton actionButton;
    TextView footerText;
    int requiredId;
    requiredId = ViewIds.bodyLayout;
    bodyLayout = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.bodyLayout);
    if (bodyLayout != null) {
      requiredId = ViewIds.descriptionText;
      titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.descriptionText);
      if (titleText != null) {
        requiredId = ViewIds.detailText;
        subtitleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.detailText);
        if (subtitleText != null) {
          requiredId = ViewIds.footerButton;
          actionButton = (MaterialButton) ViewBindings.findChildViewById(view, ViewIds.footerButton);
          if (actionButton != null) {
            requiredId = ViewIds.footerText;
            footerText = (TextView) ViewBindings.findChildViewById(view, ViewIds.footerText);
            if (footerText != null) {
              // The root itself is cast to LinearLayout here, so binding a view of another type
              // throws ClassCastException.
              return new ActionFooterBinding((LinearLayout) view, bodyLayout, titleText, subtitleText, actionButton, footerText);
            }
          }
        }
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static ActionFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params for
    // the root. The root is then added by hand, which needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.actionFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
