package app.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours that no theme entry holds. */
object Palette {
    /** Today's number on a selected day of the calendar picker (over the range's colour). */
    val selectedTodayText = Color(0xFFFFFFFF)
}
