/*
 * Binds a scrolling screen whose root is a ConstraintLayout holding a button, a header text, a
 * close button, a header row and a ScrollView. bind requires all five and also exposes the root as
 * contentLayout, and inflate builds the screen from LayoutIds.scrollScreen. getRoot returns the
 * root typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import res.LayoutIds;
import app.res3.ViewIds;

public final class ScrollScreenBinding {
  public final MaterialButton actionButton;

  public final TextView labelText;

  public final ImageButton closeButton;

  public final LinearLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollView;

  private final ConstraintLayout rootView;

  private ScrollScreenBinding(
      ConstraintLayout rootView,
      MaterialButton actionButton,
      TextView labelText,
      ImageButton closeButton,
      LinearLayout headerLayout,
      ConstraintLayout contentLayout,
      ScrollView scrollView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The chain checks primaryButton (stored as actionButton), headerText (stored as labelText),
   * closeButton, headerLayout and scrollView, in that order. The first null leaves requiredId on
   * that ID for the exception; for example, with the button and text found but no closeButton, the
   * message names closeButton.
   */
  public static ScrollScreenBinding bind(View view) {
    ScrollScreenBinding binding;
    MaterialButton actionButton;
    TextView labelText;
    ImageButton closeButton;
    LinearLayout headerLayout;
    ConstraintLayout contentLayout;
    ScrollView scrollView;
    int requiredId;
    requiredId = ViewIds.primaryButton;
    actionButton = (MaterialButton) ViewBindings.findChildViewById(view, ViewIds.primaryButton);
    if (actionButton != null) {
      requiredId = ViewIds.headerText;
      labelText = (TextView) ViewBindings.findChildViewById(view, ViewIds.headerText);
      if (labelText != null) {
        requiredId = ViewIds.closeButton;
        closeButton = (ImageButton) ViewBindings.findChildViewById(view, ViewIds.closeButton);
        if (closeButton != null) {
          requiredId = ViewIds.headerLayout;
          headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.headerLayout);
          if (headerLayout != null) {
            // The root is cast only after the first four lookups succeed, so a wrong root type
            // shows up as ClassCastException rather than as a missing-view message.
            contentLayout = (ConstraintLayout) view;
            requiredId = ViewIds.scrollView;
            scrollView = (ScrollView) ViewBindings.findChildViewById(view, ViewIds.scrollView);
            if (scrollView != null) {
              // The same root object is passed as both rootView and contentLayout.
              binding = new ScrollScreenBinding((ConstraintLayout) view, actionButton, labelText, closeButton, headerLayout, contentLayout, scrollView);
              return binding;
            }
          }
        }
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static ScrollScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The root is inflated detached and then added,
    // so bind always receives the inflated root.
    final View root = inflater.inflate(LayoutIds.scrollScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
