/*
 * Shows a call-to-action banner with an accent-tinted action button, a label, a close button and a
 * slot for caller content. Callers wire text and clicks through setCallToAction and
 * setOnCloseClickListener. Each inset dispatch runs applyWindowInsets, which pads the root clear
 * of system bars, cutouts and the keyboard and moves the close button toward the corner, until
 * detaching removes the listener.
 */
package app.banner

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.ScrollScreenBinding
import app.ui.util.ResourcesKt
import app.ui.util.ContextExtensionsKt
import kotlin.math.max

class CallToActionBannerView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = ScrollScreenBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set the button tint to the accent color (colorAccent)
        binding.actionButton.backgroundTintList = ColorStateList.valueOf(
            ContextExtensionsKt.getThemeColor(
                context,
                android.R.attr.colorAccent,
                0
            )
        )

        // Apply insets listener; the insets are consumed here
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            applyWindowInsets(insets)
            // Returning CONSUMED keeps the insets from reaching child views, so added content
            // depends on the root padding set below.
            WindowInsetsCompat.CONSUMED
        }
    }

    fun addContent(content: View) {
        // Index 1 puts the content after headerLayout's first child; the call throws if
        // headerLayout has no children yet.
        binding.headerLayout.addView(content, 1)
    }

    fun setCallToAction(buttonText: String, label: String ?, onCallToActionClicked: () -> Unit) {
        binding.actionButton.text = buttonText
        // A null label leaves the label empty.
        binding.labelText.text = label

        // Set onClick listener for the action button
        binding.actionButton.setOnClickListener { onCallToActionClicked() }
    }

    fun setOnCloseClickListener(onCloseClicked: () -> Unit) {
        binding.closeButton.setOnClickListener { onCloseClicked() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
    }

    fun applyWindowInsets(windowInsets: WindowInsetsCompat) {
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // The bottom padding is the larger of the bar and keyboard insets: a 48px bar with an
        // 800px keyboard gives 800, and 48 once the keyboard hides.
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

        val closeButton = binding.closeButton
        val layoutParams = closeButton.layoutParams as ViewGroup.MarginLayoutParams
        // The top and right margins are 8dp minus the matching inset, floored at -8dp, so the
        // button sits 8dp from the view's outer edge while the inset is under 16dp, and 8dp inside
        // the padding beyond that.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            max(closeButtonMargin - systemInsets.top, ResourcesKt.dpToPx(-8)), // Adjust top margin
            max(
                closeButtonMargin - systemInsets.right,
                ResourcesKt.dpToPx(-8)
            ), // Adjust end margin (right)
            layoutParams.bottomMargin
        )
        // Reassigning the params requests a layout pass with the new margins.
        closeButton.layoutParams = layoutParams
    }
}
