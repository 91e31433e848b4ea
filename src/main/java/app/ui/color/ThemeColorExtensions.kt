package app.ui.color

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.files.model.ThemeColor
import controls.toColor

/**
 * The colour for the current theme: in dark theme the dark colour, falling back to light; in light theme only
 * the light colour. Null when the needed colours are absent (ComposeMlHelpers.themeColorInGroup in compiled form).
 */
@Composable
fun ThemeColor.resolveThemeColor(): Color? =
    if (isSystemInDarkTheme()) (dark ?: light)?.toColor() else light?.toColor()

/** The same colour under the name the chart and sheet callers use. */
@Composable
fun ThemeColor.toColor(): Color? = resolveThemeColor()

/** The same colour, null where the theme's colours are absent, under the name the form's badge rows use. */
@Composable
fun ThemeColor.toColorOrNull(): Color? = resolveThemeColor()
