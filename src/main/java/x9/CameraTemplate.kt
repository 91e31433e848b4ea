package x9

import androidx.compose.ui.graphics.Color

/** Colours that the server sends as text ("#RRGGBB", "#AARRGGBB" or a colour's name). */
object CameraTemplate {
    /** [value] as a colour; [default] when there is none, null when it isn't one. */
    fun parseColor(value: String?, default: Color): Color? {
        if (value.isNullOrBlank()) return default
        return try {
            Color(android.graphics.Color.parseColor(value))
        } catch (_: IllegalArgumentException) {
            null
        }
    }
}
