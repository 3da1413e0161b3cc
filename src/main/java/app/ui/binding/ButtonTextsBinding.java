/*
 * Binds an existing view to its button and two text children, throwing an exception that names the
 * first child it cannot find. bind is the only factory, so callers pass a view that is already
 * built, and the root is kept as a plain View without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res3.ViewIds;

public final class ButtonTextsBinding {
  public final MaterialButton actionButton;

  private final View rootView;

  public final TextView bodyText;

  public final TextView titleText;

  private ButtonTextsBinding(
      View rootView,
      MaterialButton actionButton,
      TextView titleText,
      TextView bodyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  /**
   * Checks actionButton, then messageTitle (stored as titleText), then messageBody (stored as
   * bodyText). The message names the first of these that is absent; for example, it names
   * messageBody when only the button and title exist.
   */
  public static ButtonTextsBinding bind(View view) {
    MaterialButton actionButton;
    TextView titleText;
    TextView bodyText;
    int requiredId;
    requiredId = ViewIds.actionButton;
    actionButton = (MaterialButton) ViewBindings.findChildViewById(view, ViewIds.actionButton);
    if (actionButton != null) {
      requiredId = ViewIds.messageTitle;
      titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.messageTitle);
      if (titleText != null) {
        requiredId = ViewIds.messageBody;
        bodyText = (TextView) ViewBindings.findChildViewById(view, ViewIds.messageBody);
        if (bodyText != null) {
          return new ButtonTextsBinding(view, actionButton, titleText, bodyText);
        }
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
