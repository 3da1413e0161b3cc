package display

import androidx.core.view.WindowInsetsCompat

/**
 * True when the navigation bar takes no tappable room at the bottom (gesture navigation), so a
 * transparent navigation bar can be drawn over the content.
 */
fun supportsTransparentNavigationBar(insets: WindowInsetsCompat): Boolean =
    insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom == 0
