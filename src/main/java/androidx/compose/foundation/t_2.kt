/*
 * Bundles up to three captured objects, one packed 64-bit value and a case number into a
 * single-argument callback. Its invoke casts the captures back to their types and hands them, with
 * the call argument, either to one of four external functions or to an inline background painter.
 * In the painter branch the packed value carries an offset as two float bit patterns: its negation
 * becomes the draw origin, and its positive parts enlarge the painted area. That branch paints in
 * three passes in a fixed order: a fill, then an optional repeating texture blended onto what is
 * already drawn, then every style element.
 */
package androidx.compose.foundation

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Shader
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isFinite
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import background.AboutAppRefreshBlock
import background.BackgroundDrawing
import background.BackgroundStyles
import background.BackgroundType
import background.PaintResets
import background.TextureBitmaps
import callbacks.BlockCallback
import core.UnitValue
import functions.ValueCallback2
import java.io.Serializable
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.f0_2
import kotlin.jvm.internal.h0_2
import kotlin.math.max

// One-argument draw callback; caseIndex selects which captured draw call runs.
class t_2 : ValueCallback2 {
    /**
     * Set at construction and never changed. Values 0–3 pick a forwarding call and any other value
     * runs the background painter, so an index that does not match the captured objects makes the
     * casts in invoke throw ClassCastException.
     */
    @JvmField val caseIndex: Int
    /**
     * The high 32 bits hold the float bits of an x value and the low 32 bits those of a y value.
     * Cases 0–3 pass the value on whole, and the painter branch unpacks it.
     */
    @JvmField val packedValue: Long
    @JvmField val arg1: Any
    @JvmField val arg2: Any
    @JvmField val arg3: Any

    /**
     * Both constructors set the same five fields and differ only in parameter order; this one also
     * requires arg1 to be Serializable at the call site.
     */
    constructor(packedValue: Long, arg1: Serializable, arg2: Any, arg3: Any, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.packedValue = packedValue
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(arg1: Any, arg2: Any, packedValue: Long, arg3: Any, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
        this.packedValue = packedValue
        this.arg3 = arg3
    }

    /**
     * Cases 0–3 return whatever the called function returns, while the painter branch always
     * returns UnitValue.INSTANCE.
     */
    override fun invoke(p: Any): Any = when (caseIndex) {
        0 -> BorderModifierNode.c(
            arg1 as Rect, arg2 as h0_2, packedValue, arg3 as ColorFilter, p as ContentDrawScope
        )
        1 -> PullRefreshIndicatorKt.c(
            arg1 as PullRefreshState, arg2 as State<Float?>, packedValue, arg3 as Path, p as DrawScope
        )
        2 -> PullToRefreshKt.f(
            arg1 as FloatProducer, arg2 as State<Float?>, packedValue, arg3 as Path, p as DrawScope
        )
        3 -> MultiParagraph.b(
            packedValue, arg1 as FloatArray, arg2 as f0_2, arg3 as e0_2, p as ParagraphInfo
        )
        else -> {
            // These casts run before anything is drawn, so passing other object types with this
            // case index throws without touching the canvas.
            val scaleRef = arg1 as e0_2
            val config = arg2 as AboutAppRefreshBlock
            val context = arg3 as Context
            val scope = p as DrawScope
            with(scope) {
                // Draw origin is the captured offset with both components negated.
                val topLeft = Offset(
                    -Float.fromBits((packedValue shr 32).toInt()),
                    -Float.fromBits((packedValue and 0xffffffffL).toInt())
                )
                // Only the fill pass uses this size, which is the draw size multiplied by the
                // value read from scaleRef. The texture and element passes use containerSize
                // instead.
                val scaledSize = size * scaleRef.a
                val style = config.style
                // Reads the shared styles instance; the value is not used.
                BackgroundStyles.instance
                // The fill runs first so that the texture drawn later with SrcAtop has pixels to
                // land on. The fourth argument is true only when the style defines a gradient.
                BackgroundDrawing.drawFill(this, topLeft, scaledSize, style.gradient != null, BlockCallback(config, 6))

                // The container grows by twice the positive part of the captured offset on each axis.
                val drawSize = size
                // For example, a packed offset of (10, -4) gives topLeft (-10, 4), horizontal 10
                // and vertical max(-4, 0) * 2 = 0, so a 100×50 area becomes a 120×50 container.
                // Negative components never shrink it.
                val horizontal = max(Float.fromBits((packedValue shr 32).toInt()), 0.0f)
                val factor = 2f
                val vertical = max(Float.fromBits((packedValue and 0xffffffffL).toInt()), 0.0f) * factor
                val containerSize = Size(
                    drawSize.width + horizontal * factor, drawSize.height + vertical
                )


                // Tiled texture
                val amount = BackgroundStyles.textureAmount(style)
                // A texture amount of zero or less skips the texture pass entirely.
                if (amount > 0.0f) {
                    // The translation is applied only for a finite, non-zero origin. Otherwise the
                    // else branch draws the same texture at the untranslated origin.
                    if (topLeft.isFinite && topLeft != Offset.Zero) {
                        val translateX = topLeft.x
                        val translateY = topLeft.y
                        // The finally block undoes the translation, so later passes and the caller
                        // see the original transform even if drawing throws.
                        drawContext.transform.translate(translateX, translateY)
                        try {
                            val pool = BackgroundType.paintPool
                            // The paint is borrowed from a shared pool. The finally block first
                            // resets it and then returns it, so the next borrower does not inherit
                            // this shader or blend mode.
                            val paint = BackgroundType.obtainPaint(pool)
                            try {
                                paint.isAntiAlias = true
                                val bitmap = TextureBitmaps.load(context, amount)
                                // REPEAT on both axes tiles the texture bitmap across the whole
                                // container rectangle, which starts at the current, possibly
                                // translated, origin.
                                paint.shader = BitmapShader(
                                    bitmap,
                                    Shader.TileMode.REPEAT,
                                    Shader.TileMode.REPEAT
                                )
                                // SrcAtop keeps the texture only where the destination already has
                                // pixels, so it shows over the fill and not outside it.
                                paint.blendMode = BlendMode.SrcAtop
                                drawContext.canvas.drawRect(containerSize.toRect(), paint)
                            } finally {
                                PaintResets.reset(paint)
                                pool.release(paint)
                            }
                        } finally {
                            drawContext.transform.translate(-translateX, -translateY)
                        }
                    } else {
                        val pool = BackgroundType.paintPool
                        val paint = BackgroundType.obtainPaint(pool)
                        try {
                            paint.isAntiAlias = true
                            val bitmap = TextureBitmaps.load(context, amount)
                            paint.shader = BitmapShader(
                                bitmap,
                                Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT
                            )
                            paint.blendMode = BlendMode.SrcAtop
                            drawContext.canvas.drawRect(containerSize.toRect(), paint)
                        } finally {
                            PaintResets.reset(paint)
                            pool.release(paint)
                        }
                    }
                }


                // Elements
                if (topLeft.isFinite && topLeft != Offset.Zero) {
                    // Elements get the same translate-and-restore handling as the texture, and
                    // each one receives the raw packed value plus containerSize.
                    val translateX = topLeft.x
                    val translateY = topLeft.y
                    drawContext.transform.translate(translateX, translateY)
                    try {
                        // Elements are drawn in the order BackgroundStyles.elements returns them,
                        // so later ones paint over earlier ones.
                        for (element in BackgroundStyles.elements(style)) {
                            BackgroundDrawing.drawElement(this, element, style, packedValue, containerSize)
                        }
                    } finally {
                        drawContext.transform.translate(-translateX, -translateY)
                    }
                } else {
                    for (element in BackgroundStyles.elements(style)) {
                        BackgroundDrawing.drawElement(this, element, style, packedValue, containerSize)
                    }
                }
            }
            UnitValue.INSTANCE
        }
    }
}
