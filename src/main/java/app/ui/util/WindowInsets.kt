package app.ui.util

import androidx.core.view.WindowInsetsCompat

/** The soft keyboard is shown. */
fun WindowInsetsCompat.isKeyboardVisible(): Boolean = isVisible(WindowInsetsCompat.Type.ime())
