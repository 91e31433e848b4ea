package app.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.files.model.ThemePaint
import app.files.model.ThemePaintType
import app.ui.color.resolveThemeColor

/**
 * The paint's one colour for the current theme; null for a gradient (ThemePaint.brush draws that) or
 * when the paint has no colour for it. A paint without a type counts as solid.
 */
@Composable
fun ThemePaint.getSolidColor(): Color? =
    if (type == ThemePaintType.LinearGradient) null else color?.resolveThemeColor()
