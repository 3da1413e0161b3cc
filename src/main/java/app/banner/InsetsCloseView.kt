/*
 * Holds one button from ImageButtonBinding as a close control kept clear of system bars, display
 * cutouts and the keyboard. Its insets listener runs applyWindowInsets with the same padding and
 * margin rules as CallToActionBannerView, but returns the insets unchanged so other views still
 * receive them. Detaching removes the listener.
 */
package app.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.ImageButtonBinding
import app.ui.util.ResourcesKt
import kotlin.math.max

class InsetsCloseView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ImageButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Apply the insets and let them keep propagating
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            applyWindowInsets(insets)
            insets
        }
    }

    fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

        // Apply padding to the root layout
        binding.root.setPadding(
            systemInsets.left,
            systemInsets.top,
            systemInsets.right,
            max(
                systemInsets.bottom,
                imeInsets.bottom
            )
        )

        // Adjust the closeButton position (8dp from top-right corner)
        val closeButtonMargin = ResourcesKt.dpToPx(8)

        // In this layout actionButton is the close control.
        val closeButton = binding.actionButton
        val layoutParams = closeButton.layoutParams as ViewGroup.MarginLayoutParams
        // With 8dp as 24px and a 72px top inset, 24 - 72 = -48 is clamped to -24, leaving the
        // button 8dp inside the top padding; with no inset the margin stays 24.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            max(closeButtonMargin - systemInsets.top, ResourcesKt.dpToPx(-8)), // Adjust top margin
            max(
                closeButtonMargin - systemInsets.right,
                ResourcesKt.dpToPx(-8)
            ), // Adjust end margin (right)
            layoutParams.bottomMargin
        )
        // Setting the params again is what makes the new margins take effect.
        closeButton.layoutParams = layoutParams
    }

    fun setOnCloseClickListener(onCloseClicked: () -> Unit) {
        binding.actionButton.setOnClickListener { onCloseClicked() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Remove the inset listener when the view is detached
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
    }
}
