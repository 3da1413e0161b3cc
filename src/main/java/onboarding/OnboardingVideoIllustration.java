/*
 * Immutable settings for a page's illustration video: the video resource, whether it loops, a
 * delay in milliseconds, and the x and y offsets and scale that OnboardingPageViewHolder.bindPage
 * applies to the TextureView. getVideoLooping reads loops to decide whether a video that has
 * already played may start again and whether pausing rewinds it. equals and hashCode use every
 * field, with floats compared by their bit patterns.
 */
package onboarding;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnboardingVideoIllustration {

    private final long delayMillis;

    /**
     * When false, a video that has already played is not restarted by playVideo and is not rewound
     * by pauseVideo.
     */
    private final boolean loops;

    private final float offsetX;

    private final float offsetY;

    /**
     * Used for both the x and y scale of the TextureView, so the video view is always scaled
     * evenly.
     */
    private final float scale;

    private final int videoResId;

    public OnboardingVideoIllustration(int videoResId, boolean loops, long delayMillis, float offsetX,
                                       float offsetY, float scale) {
        this.videoResId = videoResId;
        this.loops = loops;
        this.delayMillis = delayMillis;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }

    // Default-arguments constructor: each set bit in mask replaces its argument with the default value.
    public OnboardingVideoIllustration(int videoResId, boolean loops, long delayMillis, float offsetX, float offsetY,
                                       float scale, int mask, DefaultConstructorMarker marker) {
        // Bit 0x1 is ignored, so videoResId is always kept. The defaults are loops false, no
        // delay, no offsets and scale 1. For example, mask 0x24 replaces delayMillis with 0 and
        // scale with 1.0 and keeps the rest.
        this(videoResId, (mask & 2) != 0 ? false : loops, (mask & 4) != 0 ? 0L : delayMillis,
                (mask & 8) != 0 ? 0.0F : offsetX, (mask & 0x10) == 0 ? offsetY : 0.0F,
                (mask & 0x20) != 0 ? 1.0F : scale);
    }

    public final long getDelayMillis() {
        return this.delayMillis;
    }

    public final boolean getLoops() {
        return this.loops;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final float getScale() {
        return this.scale;
    }

    public final int getVideoResId() {
        return this.videoResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OnboardingVideoIllustration)) {
            return false;
        } else {
            OnboardingVideoIllustration other = (OnboardingVideoIllustration) o;
            if (this.videoResId != other.videoResId) {
                return false;
            } else if (this.loops != other.loops) {
                return false;
            } else if (this.delayMillis != other.delayMillis) {
                return false;
            } else if (Float.compare(this.offsetX, other.offsetX) != 0) {
                return false;
            } else if (Float.compare(this.offsetY, other.offsetY) != 0) {
                return false;
            } else {
                return Float.compare(this.scale, other.scale) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. The booleans and longs use
        // their boxed-type hash functions, and the floats use their raw bits, so equal objects
        // always produce equal hashes.
        return ((((this.videoResId * 31 + Boolean.hashCode(this.loops)) * 31 + Long.hashCode(this.delayMillis)) * 31
                + Float.floatToIntBits(this.offsetX)) * 31
                + Float.floatToIntBits(this.offsetY)) * 31
                + Float.floatToIntBits(this.scale);
    }

    @Override
    public String toString() {
        return "OnboardingVideoIllustration(videoResId=" + this.videoResId
                + ", loops=" + this.loops
                + ", delayMillis=" + this.delayMillis
                + ", offsetX=" + this.offsetX
                + ", offsetY=" + this.offsetY
                + ", scale=" + this.scale + ")";
    }
}
