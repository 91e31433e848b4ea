package app.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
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

/** The paint's one colour (ThemePaint.getSolidColor), as the entity hint card calls it. */
@Composable
@JvmName("solidColorOf")
fun getSolidColor(paint: ThemePaint): Color? = paint.getSolidColor()

/** The paint's gradient (ThemePaint.brush), null for a solid paint. */
@Composable
fun getBrush(paint: ThemePaint): Brush? = paint.brush
