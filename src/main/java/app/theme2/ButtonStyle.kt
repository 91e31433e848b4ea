package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.locals.CompositionLocals
import app.theme.ThemeColors

/**
 * Colour schemes of the design system's buttons. Each reads its colours from the current theme,
 * so light and dark follow the theme that is provided.
 */
enum class ButtonStyle {
    PRIMARY,
    PRIMARY_ALTERNATIVE,
    SECONDARY,
    SECONDARY_INVERTED,
    SECONDARY_NEGATIVE,
    ALWAYS_WHITE;

    fun backgroundColor(colors: ThemeColors): Color = when (this) {
        PRIMARY -> colors.primary
        PRIMARY_ALTERNATIVE -> colors.textPrimary
        SECONDARY -> colors.backgroundSecondary
        SECONDARY_INVERTED -> colors.textOnAccent.copy(alpha = 0.2f)
        SECONDARY_NEGATIVE -> colors.backgroundSecondary
        ALWAYS_WHITE -> Color.White
    }

    fun textColor(colors: ThemeColors): Color = when (this) {
        PRIMARY -> Color.White
        PRIMARY_ALTERNATIVE -> colors.background
        SECONDARY -> colors.textPrimary
        SECONDARY_INVERTED -> colors.textOnAccent
        SECONDARY_NEGATIVE -> colors.negative
        ALWAYS_WHITE -> Color.Black
    }

    @Composable
    fun backgroundColor(): Color = backgroundColor(CompositionLocals.localValue.current)

    @Composable
    fun textColor(): Color = textColor(CompositionLocals.localValue.current)

    /** Icons take the label's colour. */
    @Composable
    fun iconColor(): Color = textColor()

    /** The loader spins in the label's colour. */
    @Composable
    fun loaderColor(): Color = textColor()
}
