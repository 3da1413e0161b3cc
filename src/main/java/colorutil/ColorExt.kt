package colorutil

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** A text colour readable on this colour: black on a light colour, white on a dark one. */
fun Int.contrastColor(context: Context): Int = ContextCompat.getColor(
    context,
    if (ColorUtils.calculateLuminance(this) > 0.5) android.R.color.black else android.R.color.white
)
