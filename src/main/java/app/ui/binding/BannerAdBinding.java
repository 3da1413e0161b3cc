/*
 * Wraps a view that holds a spacer and a PlaceholderBannerAd, both required and found by resource
 * ID in bind. getRoot returns the view bind was given, which may be of any View type because no
 * cast is applied to it.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.melnetec.library.ads.PlaceholderBannerAd;

import app.res3.ViewIds;

public final class BannerAdBinding {
  private final View rootView;

  public final PlaceholderBannerAd bannerAd;

  public final View spacer;

  private BannerAdBinding(
      View rootView,
      View spacer,
      PlaceholderBannerAd bannerAd) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.bannerAd = bannerAd;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the spacer first, then the ad, and the exception names whichever lookup first
   * returned null.
   */
  public static BannerAdBinding bind(View view) {
    View spacer;
    PlaceholderBannerAd bannerAd;
    int requiredId;
    requiredId = ViewIds.bannerSpacer;
    spacer = ViewBindings.findChildViewById(view, ViewIds.bannerSpacer);
    if (spacer != null) {
      requiredId = ViewIds.bannerAd;
      bannerAd = (PlaceholderBannerAd) ViewBindings.findChildViewById(view, ViewIds.bannerAd);
      if (bannerAd != null) {
        return new BannerAdBinding(view, spacer, bannerAd);
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
