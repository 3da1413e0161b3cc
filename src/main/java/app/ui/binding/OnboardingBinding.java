/*
 * Binds an onboarding page whose root is a ConstraintLayout. bind resolves twelve required
 * children by resource ID and uses the root itself as pageContainer: two buttons, a header text, a
 * button bar, an inner layout, a SquareTextureView, a ScrollView, three dot views and two texts.
 * inflate builds the page from LayoutIds.onboarding and hands it to bind. Any absent child stops
 * binding with an exception naming it, so every field of a built instance refers to a real view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melnetec.library.onboarding.SquareTextureView;
import com.google.android.material.button.MaterialButton;

import res.LayoutIds;
import app.res3.ViewIds;

public final class OnboardingBinding {
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final LinearLayout buttonBar;

  public final ConstraintLayout contentLayout;

  public final SquareTextureView videoTexture;

  /**
   * Same object as the root, not looked up by ID.
   */
  public final ConstraintLayout pageContainer;

  public final ScrollView scrollView;

  /**
   * The three dot views are plain View and are looked up without a cast, so any view type under
   * their IDs is accepted.
   */
  public final View dotView1;

  public final View dotView2;

  public final View dotView3;

  public final TextView descriptionText;

  /**
   * Filled from ID detailText, not from an ID named footerText.
   */
  public final TextView footerText;

  private OnboardingBinding(
      ConstraintLayout rootView,
      MaterialButton primaryButton,
      MaterialButton secondaryButton,
      TextView titleText,
      LinearLayout buttonBar,
      ConstraintLayout contentLayout,
      SquareTextureView videoTexture,
      ConstraintLayout pageContainer,
      ScrollView scrollView,
      View dotView1,
      View dotView2,
      View dotView3,
      TextView descriptionText,
      TextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.buttonBar = buttonBar;
    this.contentLayout = contentLayout;
    this.videoTexture = videoTexture;
    this.pageContainer = pageContainer;
    this.scrollView = scrollView;
    this.dotView1 = dotView1;
    this.dotView2 = dotView2;
    this.dotView3 = dotView3;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
  }

  /**
   * Each lookup is guarded by the one before it, and requiredId is set just before each one. For
   * example, if everything through scrollView is found but dotView2 is absent, the chain stops
   * there and the message names dotView2, even if later views are missing too.
   */
  public static OnboardingBinding bind(View view) {
    MaterialButton primaryButton;
    MaterialButton secondaryButton;
    TextView titleText;
    LinearLayout buttonBar;
    ConstraintLayout contentLayout;
    SquareTextureView videoTexture;
    ConstraintLayout pageContainer;
    ScrollView scrollView;
    View dotView1;
    View dotView2;
    View dotView3;
    TextView descriptionText;
    TextView footerText;
    int requiredId;
    requiredId = ViewIds.primaryButton;
    primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, ViewIds.primaryButton);
    if (primaryButton != null) {
      requiredId = ViewIds.secondaryButton;
      secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, ViewIds.secondaryButton);
      if (secondaryButton != null) {
        requiredId = ViewIds.headerText;
        titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.headerText);
        if (titleText != null) {
          requiredId = ViewIds.buttonBar;
          buttonBar = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.buttonBar);
          if (buttonBar != null) {
            requiredId = ViewIds.contentLayout;
            contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.contentLayout);
            if (contentLayout != null) {
              requiredId = ViewIds.videoTexture;
              videoTexture = (SquareTextureView) ViewBindings.findChildViewById(view, ViewIds.videoTexture);
              if (videoTexture != null) {
                // The root is cast here, after the video texture is found, so a root that is not a
                // ConstraintLayout throws ClassCastException only once the first six lookups
                // succeed.
                pageContainer = (ConstraintLayout) view;
                requiredId = ViewIds.scrollView;
                scrollView = (ScrollView) ViewBindings.findChildViewById(view, ViewIds.scrollView);
                if (scrollView != null) {
                  requiredId = ViewIds.dotView1;
                  dotView1 = ViewBindings.findChildViewById(view, ViewIds.dotView1);
                  if (dotView1 != null) {
                    requiredId = ViewIds.dotView2;
                    dotView2 = ViewBindings.findChildViewById(view, ViewIds.dotView2);
                    if (dotView2 != null) {
                      requiredId = ViewIds.dotView3;
                      dotView3 = ViewBindings.findChildViewById(view, ViewIds.dotView3);
                      if (dotView3 != null) {
                        requiredId = ViewIds.descriptionText;
                        descriptionText = (TextView) ViewBindings.findChildViewById(view, ViewIds.descriptionText);
                        if (descriptionText != null) {
                          requiredId = ViewIds.detailText;
                          footerText = (TextView) ViewBindings.findChildViewById(view, ViewIds.detailText);
                          if (footerText != null) {
                            // The argument order must match the constructor. dotView1 to dotView3
                            // share a type, so swapping them would compile but bind the wrong
                            // dots.
                            return new OnboardingBinding((ConstraintLayout) view, primaryButton, secondaryButton, titleText, buttonBar, contentLayout, videoTexture, pageContainer, scrollView, dotView1, dotView2, dotView3, descriptionText, footerText);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  public static OnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is a separate step, so the returned
    // binding always wraps the inflated root, not the parent.
    final View root = inflater.inflate(LayoutIds.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
