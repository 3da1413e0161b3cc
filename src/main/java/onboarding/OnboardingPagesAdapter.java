/*
 * RecyclerView adapter that shows a fixed list of OnboardingPage items. For each position it
 * builds an OnboardingPageViewHolder from a freshly inflated binding and the shared button
 * colours. When binding, it pairs the page with the PlayerController that the supplied function
 * returns for that position.
 */
package onboarding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.OnboardingBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OnboardingPagesAdapter extends RecyclerView.Adapter<OnboardingPageViewHolder> {

    private final List onboardingPages;

    /**
     * Called with the position on every bind. Its result is cast to
     * OnboardingActivity.PlayerController, so it must return that type or null.
     */
    private final Function1 getMediaPlayer;

    private final int buttonColor;

    private final int buttonTextColor;

    public OnboardingPagesAdapter(List onboardingPages, Function1 getMediaPlayer, int buttonColor, int buttonTextColor) {
        this.onboardingPages = onboardingPages;
        this.getMediaPlayer = getMediaPlayer;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
    }

    @Override
    public void onBindViewHolder(OnboardingPageViewHolder holder, int position) {
        // The page and its controller come from the same position, so each page always gets its
        // own player.
        holder.bind((OnboardingPage) onboardingPages.get(position),
                (OnboardingActivity.PlayerController) getMediaPlayer.invoke(position));
    }

    @Override
    public OnboardingPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OnboardingBinding binding = OnboardingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OnboardingPageViewHolder(binding, buttonColor, buttonTextColor);
    }

    @Override
    public int getItemCount() {
        return onboardingPages.size();
    }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        // Because view types never match across positions, RecyclerView reuses a holder only for
        // the same page, which keeps the holder's carousel and surface matched to that page.
        return position;
    }
}
