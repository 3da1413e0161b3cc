/*
 * Binds one onboarding page into an inflated layout: the title and description, the primary and
 * secondary buttons with their colours and optional icon, an optional footer prompt, a text
 * carousel added once, and a transformed TextureView that a PlayerController's MediaPlayer draws
 * on. The adapter creates the holder and calls bind, while the drawing Surface arrives separately
 * through the texture listener. playVideo starts playback only when the player, surface, adapter
 * position and controller readiness are all present. pauseVideo stops carousel rotation and pauses
 * the video, rewinding it when it loops. Button clicks go through static bridges to the bound
 * page's callbacks.
 */
package onboarding;

import androidx.core.view.ViewCompat;

import app.ui.binding.OnboardingBinding;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.ResourcesKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnetec.library.carousel.CarouselView;
import com.melnetec.library.carousel.TextListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnboardingPageViewHolder extends RecyclerView.ViewHolder {

    public static final OnboardingPageViewHolder.Companion Companion = new OnboardingPageViewHolder.Companion(null);

    /**
     * Shared by every holder. It is 0 until the first pauseVideo call that sees a laid-out primary
     * button, and it is read through Companion.
     */
    private static int carouselHeight;

    /**
     * Null until the first bind. The click handlers and getVideoLooping check it before use.
     */
    private OnboardingPage page;

    /**
     * Assigned in bind. While it is null, getMediaPlayer returns null, and isReadyToPlay and
     * playVideo refuse to start playback.
     */
    private OnboardingActivity.PlayerController playerController;

    /**
     * Created when the texture becomes available, then released and set to null when the texture
     * is destroyed. playVideo attaches it to the player on every start.
     */
    private Surface surface;

    /**
     * Built lazily by the first bindCarousel call that gets a non-empty list, and never replaced
     * after that.
     */
    private CarouselView carousel;

    private final OnboardingBinding binding;

    private final int buttonColor;

    private final int buttonTextColor;

    public OnboardingPageViewHolder(OnboardingBinding binding, int buttonColor, int buttonTextColor) {
        // The page container becomes the holder's itemView, so getItemContext uses its context.
        super(binding.pageContainer);
        this.binding = binding;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        binding.primaryButton.setOnClickListener(new CtaClickListener(this));
        binding.secondaryButton.setOnClickListener(new CtaNegativeClickListener(this));
        // The secondary button takes its text colour from the theme's secondary text colour, not
        // from the colours passed to the constructor.
        binding.secondaryButton.setTextColor(ContextExtensionsKt.getThemeColorDefaults(this.getItemContext(),
                android.R.attr.textColorSecondary, 0, 2, null));
        // The primary button colour is applied as a background tint, so the button keeps its
        // background shape and is only recoloured.
        ViewCompat.setBackgroundTintList(binding.primaryButton, ColorStateList.valueOf(buttonColor));
        binding.primaryButton.setTextColor(buttonTextColor);
        binding.videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Wraps the new texture in a Surface and stores it, so the next playVideo can
                // attach it to the player.
                OnboardingPageViewHolder.setSurface(OnboardingPageViewHolder.this, new Surface(surfaceTexture));
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Marking the controller not ready makes isReadyToPlay return false until the
                // controller is set ready again, so a destroyed surface is never used.
                OnboardingActivity.PlayerController controller =
                        OnboardingPageViewHolder.getPlayerController(OnboardingPageViewHolder.this);
                if (controller != null) {
                    controller.setReady(false);
                }
                Surface surface = OnboardingPageViewHolder.getSurface(OnboardingPageViewHolder.this);
                if (surface != null) {
                    surface.release();
                }
                OnboardingPageViewHolder.setSurface(OnboardingPageViewHolder.this, null);
                // Returning true lets the TextureView release the SurfaceTexture itself, after the
                // Surface built on it has been released above.
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    /**
     * Static bridges called by the click-listener and style-mapper classes. Each one simply
     * delegates to the private implementation below.
     */
    public static void onCtaClicked(OnboardingPageViewHolder holder, View view) {
        handleCtaClick(holder, view);
    }

    public static void onCtaNegativeClicked(OnboardingPageViewHolder holder, View view) {
        handleCtaNegativeClick(holder, view);
    }

    public static Unit styleCarouselText(TextView view) {
        return applyCarouselTextStyle(view);
    }

    /**
     * Does nothing while the holder is unbound or the page has no callback. The clicked view is
     * not used.
     */
    private static final void handleCtaClick(OnboardingPageViewHolder holder, View view) {
        OnboardingPage page = holder.page;
        if (page != null) {
            Function0 action = page.getOnCtaClicked();
            if (action != null) {
                action.invoke();
            }
        }
    }

    private static final void handleCtaNegativeClick(OnboardingPageViewHolder holder, View view) {
        OnboardingPage page = holder.page;
        if (page != null) {
            Function0 action = page.getOnCtaNegativeClicked();
            if (action != null) {
                action.invoke();
            }
        }
    }

    public static final Surface getSurface(OnboardingPageViewHolder holder) {
        return holder.surface;
    }

    public static final int getCarouselHeight() {
        return carouselHeight;
    }

    public static final OnboardingActivity.PlayerController getPlayerController(OnboardingPageViewHolder holder) {
        return holder.playerController;
    }

    public static final void setSurface(OnboardingPageViewHolder holder, Surface surface) {
        holder.surface = surface;
    }

    private final MediaPlayer getMediaPlayer() {
        OnboardingActivity.PlayerController controller = playerController;
        return controller != null ? controller.getMediaPlayer() : null;
    }

    // True unless the video has already played and does not loop.
    private final boolean getVideoLooping() {
        OnboardingActivity.PlayerController controller = playerController;
        boolean result = true;
        // A missing controller, or a video that has not played yet, counts as looping, so the
        // first playback always goes ahead. After playback, a null page or null illustration
        // counts as non-looping.
        if (controller != null && controller.hasPlayed()) {
            OnboardingPage page = this.page;
            if (page != null) {
                OnboardingVideoIllustration illustration = page.getVideoIllustration();
                if (illustration != null && illustration.getLoops()) {
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    private final void bindCarousel(List strings) {
        // Runs at most once per holder: an empty list, or a carousel that already exists, leaves
        // the layout unchanged. Because each position has its own view type, a holder is not
        // rebound to a different page.
        if (!strings.isEmpty() && this.carousel == null) {
            TextListAdapter adapter = new TextListAdapter(strings, new TextViewStyleMapper());
            CarouselView carouselView = new CarouselView(this.getItemContext(), null, 0, 6, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            carouselView.setLayoutParams(params);
            // The padding is 24dp on the left and right and 12dp on the top and bottom, converted
            // to pixels.
            int horizontalPadding = ResourcesKt.dpToPx(24);
            int verticalPadding = ResourcesKt.dpToPx(12);
            carouselView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            carouselView.setGravity(Gravity.CENTER);
            this.carousel = carouselView;
            // The button bar becomes visible only here, when a carousel is added. Nothing in this
            // class hides it again.
            binding.buttonBar.addView(carouselView);
            binding.buttonBar.setVisibility(View.VISIBLE);
            carouselView.bindAdapter(adapter, true, true, true);
        }
    }

    private static final Unit applyCarouselTextStyle(TextView textView) {
        // Fixed two lines keep every slide the same height.
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER);
        Context context = textView.getContext();
        textView.setTextColor(ContextExtensionsKt.getThemeColorDefaults(context, android.R.attr.textColorPrimary, 0, 2, null));
        textView.setTextSize(18.0F);
        textView.setMinLines(2);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Returning Unit satisfies the Function1 contract that TextViewStyleMapper passes to the
        // carousel adapter.
        return Unit.INSTANCE;
    }

    private final boolean isReadyToPlay() {
        // Four conditions must hold: a player exists, a surface exists, the holder still has an
        // adapter position (-1 means it has none), and the controller reports it is ready.
        if (getMediaPlayer() != null && surface != null && getBindingAdapterPosition() != -1) {
            OnboardingActivity.PlayerController controller = playerController;
            if (controller != null && controller.isReady()) {
                return true;
            }
        }
        return false;
    }

    private final void bindPage(OnboardingPage page) {
        binding.titleText.setText(page.getTitle());
        binding.descriptionText.setText(page.getSubtitle());
        binding.primaryButton.setText(page.getCta());
        // With an icon, the left padding grows to 40dp to make room for it. Without one, the left
        // padding copies the right padding and the icon is cleared, so a rebound holder does not
        // keep an old icon.
        if (page.getCtaIcon() != null) {
            View button = binding.primaryButton;
            button.setPadding(ResourcesKt.dpToPx(40), button.getPaddingTop(), button.getPaddingRight(), button.getPaddingBottom());
            binding.primaryButton.setIconResource(page.getCtaIcon());
        } else {
            View button = binding.primaryButton;
            button.setPadding(binding.primaryButton.getPaddingRight(), button.getPaddingTop(), button.getPaddingRight(),
                    button.getPaddingBottom());
            binding.primaryButton.setIcon(null);
        }
        binding.footerText.setText(page.getCtaPrompt());
        View prompt = binding.footerText;
        CharSequence promptText = page.getCtaPrompt();
        // An empty prompt collapses with GONE, but an empty secondary label uses INVISIBLE, so the
        // primary button keeps the same position on every page.
        prompt.setVisibility(promptText == null || promptText.length() == 0 ? View.GONE : View.VISIBLE);
        binding.secondaryButton.setText(page.getCtaNegative());
        View negative = binding.secondaryButton;
        CharSequence negativeText = page.getCtaNegative();
        negative.setVisibility(negativeText == null || negativeText.length() <= 0 ? View.INVISIBLE : View.VISIBLE);
        // Uses the page's video illustration without a null check. Offsets and scale move and
        // resize the TextureView itself, not the video frame inside it.
        binding.videoTexture.setTranslationY(page.getVideoIllustration().getOffsetY());
        binding.videoTexture.setTranslationX(page.getVideoIllustration().getOffsetX());
        binding.videoTexture.setScaleX(page.getVideoIllustration().getScale());
        binding.videoTexture.setScaleY(page.getVideoIllustration().getScale());
        bindCarousel(page.getCarouselStrings());
    }

    /**
     * Stores the page before binding its views and stores the controller afterwards. Binding does
     * not start playback; the caller must call playVideo for that.
     */
    public final void bind(OnboardingPage item, OnboardingActivity.PlayerController controller) {
        this.page = item;
        bindPage(item);
        this.playerController = controller;
    }

    public final Context getItemContext() {
        return this.itemView.getContext();
    }

    public final void pauseVideo() {
        // Computed only while the value is still 0. If the button has not been laid out yet, its
        // height is 0 and the next pause tries again. For example, a 48px button gives 96.
        if (carouselHeight == 0) {
            carouselHeight = binding.primaryButton.getHeight() * 2;
        }

        CarouselView carouselView = this.carousel;
        if (carouselView != null) {
            carouselView.pauseRotation();
        }

        MediaPlayer player = getMediaPlayer();
        if (player != null) {
            player.pause();
            // Only a looping video is rewound, so it starts from the beginning next time. A
            // non-looping video that has already played stays where it stopped.
            if (getVideoLooping()) {
                player.seekTo(0);
            }
        }
    }

    public final boolean playVideo() {
        // false means playback could not start yet. true means either playback started, or the
        // video is non-looping, has already played, and is deliberately left alone.
        if (!isReadyToPlay()) {
            return false;
        }
        if (!getVideoLooping()) {
            return true;
        }
        MediaPlayer player = getMediaPlayer();
        if (player != null) {
            // Attached again on every start because the surface may have been recreated since the
            // last playback.
            player.setSurface(surface);
            OnboardingActivity.PlayerController controller = playerController;
            if (controller == null || !controller.hasPlayed()) {
                // Fade the video in the first time it plays.
                binding.videoTexture.animate().cancel();
                // Cancelling first stops an earlier fade from fighting this one. The fade then
                // goes from alpha 0 to 1 over 500 ms.
                binding.videoTexture.setAlpha(0.0F);
                binding.videoTexture.animate().setDuration(500L).alpha(1.0F);
            }
            // The video always restarts from the beginning, even if it was paused partway through.
            player.seekTo(0);
            player.start();
        }
        return true;
    }

    public final void stopAnimations() {
        CarouselView carouselView = this.carousel;
        if (carouselView != null) {
            carouselView.stopRotation();
        }
    }

    /**
     * Gives static-style access to the shared carouselHeight value.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getCarouselHeight() {
            return OnboardingPageViewHolder.getCarouselHeight();
        }
    }
}
