/*
 * Abstract mutable holder for a native ad's assets: text fields, icon, images, rating, store,
 * video controller and views, plus an extras Bundle. Subclasses must implement renderAdView. The
 * tracking methods are empty hooks, and the video time getters return 0 unless they are
 * overridden. Some accessors read fields whose names differ from theirs, so check the field behind
 * a getter before you rename anything.
 */
package ads.mediation.adapters;

import com.google.android.gms.ads.VideoController;
import formats.AdImage;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class NativeAdData {
    private View adChoicesView;
    private String advertiser;
    private float aspectRatio;
    private String body;
    private String callToAction;
    /**
     * Backs getOverrideClickHandler and setOverrideClickHandler, not getExtras; getExtras returns
     * bundle instead.
     */
    private Object extras;
    private AdImage icon;
    /**
     * Raw List that stays null until setImages is called.
     */
    private List images;
    private boolean overrideImages;
    /**
     * Backs getAdChoicesText and setAdChoicesText.
     */
    private String price;
    private Double starRating;
    private String store;
    private VideoController videoController;
    private boolean hasOverlay = false;
    /**
     * Starts as an empty Bundle and has no setter, so getExtras never returns null.
     */
    private Bundle bundle = new Bundle();
    /**
     * No setter exists here, so getMediaView returns null unless a subclass changes this field by
     * other means.
     */
    private View mediaView = null;
    private boolean hasVideo = false;

    public final boolean getOverrideImages() {
        return this.overrideImages;
    }

    public final String getAdChoicesText() {
        return this.price;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final AdImage getIcon() {
        return this.icon;
    }

    public final List getImagesList() {
        return this.images;
    }

    public final Double getStarRating() {
        return this.starRating;
    }

    public final String getStore() {
        return this.store;
    }

    /**
     * Empty hook; subclasses that register views in trackView can release them here.
     */
    public void untrackView() {
    }

    public final String getAdvertiser() {
        return this.advertiser;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final Bundle getExtras() {
        return this.bundle;
    }

    public final void setOverrideClickHandler(Object obj) {
        this.extras = obj;
    }

    public final void setOverrideImages(boolean z) {
        this.overrideImages = z;
    }

    public final boolean hasVideoContent() {
        return this.hasVideo;
    }

    public View getAdChoicesView() {
        return this.adChoicesView;
    }

    public float getAspectRatio() {
        return this.aspectRatio;
    }

    public boolean getHasOverlay() {
        return this.hasOverlay;
    }

    /**
     * With no override, getVideoCurrentTime and getVideoDuration both return 0, even when hasVideo
     * is true.
     */
    public float getVideoCurrentTime() {
        return 0.0f;
    }

    public float getVideoDuration() {
        return 0.0f;
    }

    /**
     * Empty by default, so calling it on a subclass that does not override it has no effect.
     */
    public void trackView(View view) {
    }

    public void trackViewClick(View view) {
    }

    public final void setAdvertiser(String str) {
        this.advertiser = str;
    }

    public final void setBody(String str) {
        this.body = str;
    }

    public final void setCallToAction(String str) {
        this.callToAction = str;
    }

    public final void setHasVideo(boolean z) {
        this.hasVideo = z;
    }

    public final void setHeadline(String str) {
        this.headline = str;
    }

    public final void setIcon(AdImage adImage) {
        this.icon = adImage;
    }

    public final void setImages(List list) {
        this.images = list;
    }

    /**
     * Although it is declared after the methods, this field is still initialised to null with the
     * other fields before any constructor body runs.
     */
    private String headline = null;

    /**
     * This is the only abstract member, so every concrete subclass must supply it.
     */
    public abstract void renderAdView(View view, Map map, Map map2);

    public final void setAdChoicesText(String str) {
        this.price = str;
    }

    public final View getMediaView() {
        return this.mediaView;
    }

    public final Object getOverrideClickHandler() {
        return this.extras;
    }

    public final VideoController getVideoController() {
        return this.videoController;
    }

    public final void setStarRating(Double d) {
        this.starRating = d;
    }

    public final void setStore(String str) {
        this.store = str;
    }

    public final void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }
}
