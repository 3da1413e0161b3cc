/*
 * Runs a sequence of onboarding pages in a ViewPager2 that only code can move, and each page has
 * its own video. Subclasses supply the pages, colors and window style, and onCreate builds the
 * pager and its adapter. Every page change, resume or pause goes through showPage, which pauses
 * the off-screen videos and starts the shown one. Players are made lazily, one per page, and their
 * completion callbacks post replay on the pager to loop a video. onDestroy cancels that post and
 * releases every player that was created.
 */
package onboarding

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Base of an onboarding screen: a pager of [pages], moved on by the pages' buttons (no swipe, back
 * is ignored). Each page's video has its own [PlayerController] and plays while its page is shown.
 */
abstract class OnboardingActivity : AppCompatActivity() {

    abstract val pages: List<OnboardingPage>

    private lateinit var pager: ViewPager2
    /**
     * Stays 0 unless restorePage sets it before onCreate reads it.
     */
    private var startPage = 0
    @Suppress("UNCHECKED_CAST")
    private val players = lazy(MediaPlayerProvider(this) as () -> List<PlayerController>)
    /**
     * One shared instance serves both the retry and the loop, so a single removeCallbacks cancels
     * any pending post of it.
     */
    private val replay = Runnable { showPage(pager.currentItem) }

    abstract fun getTextColor(): Int

    abstract fun getAccentColor(): Int

    abstract fun applyWindowStyle()

    abstract fun onPageSelected(step: Int)

    open fun onClosed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pager draws behind the system bars, and the insets listener then pads it by their
        // size.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        pager = ViewPager2(this)
        setContentView(pager)
        ViewCompat.setOnApplyWindowInsetsListener(pager, WindowInsetsListener())
        // Swiping is off, so the pager moves only when code such as goToNextPage sets its item.
        pager.isUserInputEnabled = false
        pager.adapter = OnboardingPagesAdapter(pages, { position: Int -> players.value[position] }, getAccentColor(), getTextColor())
        // Jumps straight to startPage without animation.
        pager.setCurrentItem(startPage, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@OnboardingActivity.onPageSelected(position)
                showPage(position)
            }
        })
        onBackPressedDispatcher.addCallback(this, true, OnboardingActivityMapper() as OnBackPressedCallback.() -> Unit)
        applyWindowStyle()
    }

    override fun onResume() {
        super.onResume()
        showPage(pager.currentItem)
    }

    override fun onPause() {
        super.onPause()
        // -1 matches no adapter position, so the video of every bound page is paused.
        showPage(-1)
    }

    override fun onDestroy() {
        super.onDestroy()
        pager.removeCallbacks(replay)
        holders().forEach { it.stopAnimations() }
        if (players.isInitialized()) players.value.forEach { it.mediaPlayer?.release() }
    }

    /** The page to open at; called before onCreate. */
    fun restorePage(page: Int) {
        startPage = page
    }

    fun getContainerView(): View = pager

    fun currentPageIndex(): Int = pager.currentItem

    /** The last page's next is the end of onboarding. */
    fun goToNextPage() {
        // With 3 pages, item 1 moves on to item 2. From item 2 the sum 3 is not below 3, so
        // onboarding closes.
        if (pager.currentItem + 1 < pager.adapter!!.itemCount) pager.currentItem += 1 else closeOnboarding()
    }

    fun closeOnboarding() {
        onClosed()
        finish()
    }

    private fun holders(): List<OnboardingPageViewHolder> {
        // The cast relies on the pager's first child being its inner RecyclerView. Only the page
        // views currently attached to it are returned.
        val recycler = pager.getChildAt(0) as RecyclerView
        return recycler.children.map { recycler.getChildViewHolder(it) as OnboardingPageViewHolder }.toList()
    }

    /** Pauses the other pages and plays this one's video; -1 pauses all. */
    private fun showPage(position: Int) {
        // Any pending retry or loop for the previous page is dropped first, so it cannot replay
        // the wrong page.
        pager.removeCallbacks(replay)
        holders().filter { it.bindingAdapterPosition != position }.forEach { it.pauseVideo() }
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as OnboardingPageViewHolder?
        // The page's surface comes some time after its layout, and its player's prepared call after
        // its creation, so a page with a player tries again.
        if (holder?.playVideo() != true && players.value.getOrNull(position)?.mediaPlayer != null) pager.postDelayed(replay, 100)
    }

    /** A page's video player; [mediaPlayer] is null when the video could not be opened. */
    class PlayerController(val mediaPlayer: MediaPlayer?) {
        /** Set by [onMediaPrepared]. */
        var isReady = false
        /**
         * Set once a playback has completed.
         */
        var played = false

        fun hasPlayed() = played
    }

    companion object {
        /** One prepared player for each page's video. */
        @JvmStatic
        fun createMediaPlayer(activity: OnboardingActivity): Any = activity.pages.mapIndexed { index, page ->
            val player = MediaPlayer.create(activity, page.videoIllustration.videoResId)
            PlayerController(player).also {
                player?.setOnCompletionListener(MediaCompletionListener(activity, index, it, page))
                player?.setOnPreparedListener(MediaPreparedListener(it))
            }
        }

        /** MediaPlayer.create prepares the player at once; its prepared call comes after, on the main loop. */
        @JvmStatic
        fun onMediaPrepared(controller: PlayerController, player: MediaPlayer) {
            controller.isReady = true
        }

        /** A looping video plays again after its delay while its page is shown. */
        @JvmStatic
        fun onMediaCompleted(activity: OnboardingActivity, pageIndex: Int, controller: PlayerController, page: OnboardingPage, player: MediaPlayer) {
            controller.played = true
            // Loops only while the finished video's page is still current. The delay comes from
            // the page's illustration settings.
            if (page.videoIllustration.loops && activity.currentPageIndex() == pageIndex) activity.pager.postDelayed(activity.replay, page.videoIllustration.delayMillis)
        }

        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding by the system bars keeps the page content clear of them. Returning CONSUMED
            // stops the insets from passing on to the pages below.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return WindowInsetsCompat.CONSUMED
        }

        /** Back does nothing here: the pages' buttons lead through onboarding. */
        @JvmStatic
        fun invokeActivityCallback(callback: OnBackPressedCallback): Any = Unit
    }
}
