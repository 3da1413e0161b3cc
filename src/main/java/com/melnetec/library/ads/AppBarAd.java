/*
 * Stacks two children in one FrameLayout: a placeholder prompt added in the constructor and an
 * AdView that loadAd creates lazily. Visibility switches between them: the ad listener swaps them
 * on load or failure, and setUpgradePrompt reveals the prompt only when no banner is visible. The
 * host must call setAreMobileAdsInitialized(true) and setAdUnitId before loadAd, and forward
 * pause, resume and destroy from its lifecycle. release drops the AdView, so a later loadAd builds
 * a new one.
 */
package com.melnetec.library.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.ViewLayers;
import app.ui.binding.ButtonTextsBinding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The banner ad in the app bar. It shows the upgrade prompt set by setUpgradePrompt until a banner
 * has loaded, and again whenever none fills. A banner is only requested once the Mobile Ads SDK is
 * initialised and an ad unit id is set.
 */
public final class AppBarAd extends FrameLayout {

    private final PlaceholderBannerAd placeholder;
    private AdView adView;
    /**
     * Read only when the AdView is first created, so a later change does not affect an existing
     * banner.
     */
    private String adUnitId;
    private boolean areMobileAdsInitialized;

    /**
     * The placeholder is added first, so any AdView added later is drawn above it in the
     * FrameLayout.
     */
    public AppBarAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = new PlaceholderBannerAd(context, null);
        // Stays hidden until setUpgradePrompt fills it or a banner fails, so an unconfigured bar
        // shows nothing.
        placeholder.setVisibility(View.GONE);
        addView(placeholder);
    }

    public boolean getAreMobileAdsInitialized() {
        return areMobileAdsInitialized;
    }

    public void setAreMobileAdsInitialized(boolean initialized) {
        areMobileAdsInitialized = initialized;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Fills the prompt shown in place of a banner; a tap on it or its button runs onUpgrade. */
    public void setUpgradePrompt(String title, String message, int titleColor, String buttonText,
            int buttonColor, int buttonTextColor, int backgroundColor, Function0<Unit> onUpgrade) {
        ButtonTextsBinding b = placeholder.getB();
        b.titleText.setText(title);
        b.titleText.setTextColor(titleColor);
        b.bodyText.setText(message);
        b.actionButton.setText(buttonText);
        b.actionButton.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
        b.actionButton.setTextColor(buttonTextColor);
        placeholder.setBackgroundColor(backgroundColor);
        // One listener serves both the card and its button, so either tap runs onUpgrade once.
        View.OnClickListener click = v -> onUpgrade.invoke();
        placeholder.setOnClickListener(click);
        b.actionButton.setOnClickListener(click);
        // Keeps a loaded banner in front. While adView is VISIBLE the prompt stays hidden; with no
        // AdView yet, or one hidden after a failure, the prompt appears.
        if (adView == null || adView.getVisibility() != View.VISIBLE) {
            placeholder.setVisibility(View.VISIBLE);
        }
    }

    public void loadAd() {
        // Returns silently until both conditions hold, so callers must call loadAd again after
        // setting them.
        if (!areMobileAdsInitialized || adUnitId == null) {
            return;
        }
        if (adView == null) {
            adView = new AdView(getContext());
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);
            // Starts hidden, so the placeholder stays in place until onAdLoaded.
            adView.setVisibility(View.GONE);
            ViewLayers.setSoftwareLayer(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                    placeholder.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adView.setVisibility(View.GONE);
                    placeholder.setVisibility(View.VISIBLE);
                }
            });
            addView(adView);
        }
        // Every call sends a new request on the same AdView, so repeated calls reload the banner
        // instead of adding views.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /** Drops the banner for good (premium was bought). */
    public void release() {
        // Clearing the field lets a later loadAd build a fresh AdView; the placeholder keeps its
        // current visibility.
        if (adView != null) {
            adView.destroy();
            removeView(adView);
            adView = null;
        }
    }

    public void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
