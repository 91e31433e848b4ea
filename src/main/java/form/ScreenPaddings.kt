package form

import androidx.compose.ui.unit.Dp

/** The room a screen leaves its content: [top] above the first card. */
class ScreenPaddings(val top: Dp)
