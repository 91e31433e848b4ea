/*
 * Draws a filled block behind the span's lines during the leading-margin pass and renders its text
 * in monospace at 0.87 of the size. For each line, drawLeadingMargin maps the span's first and
 * last characters to layout lines. It rounds only the top corners on the block's first line and
 * only the bottom corners on its last, so stacked lines join into one shape.
 */
package controls.mts

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan

/**
 * Рисует за строками span'а сплошной прямоугольник, скруглённый сверху у первой
 * и снизу у последней строки блока, и задаёт leading margin.
 */
internal class RoundedQuoteSpan(
    private val radius: Float,
    private val color: Int,
    private val margin: Int,
) : MetricAffectingSpan(), LeadingMarginSpan {
    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout,
    ) {
        val spanned = text as? Spanned ?: return
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)
        val lineFirst = layout.getLineForOffset(start)
        val lineBlockStart = layout.getLineForOffset(spanStart)
        // spanEnd is exclusive, so the last character sits at spanEnd - 1; the coerce keeps an
        // empty span on its start line.
        val lineBlockEnd = layout.getLineForOffset((spanEnd - 1).coerceAtLeast(spanStart))

        // For right-to-left text x is the line's right edge, so the rectangle extends leftward
        // from x.
        val left = if (dir > 0) x.toFloat() else (x - c.width).toFloat()
        val right = if (dir > 0) c.width.toFloat() else x.toFloat()

        val topR = if (lineFirst == lineBlockStart) radius else 0f
        val botR = if (lineFirst == lineBlockEnd) radius else 0f

        val paint = Paint(p).apply {
            this.color = this@RoundedQuoteSpan.color
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        // Radii pairs run top-left, top-right, bottom-right, bottom-left; a one-line block gets
        // all four corners rounded.
        val radii = floatArrayOf(topR, topR, topR, topR, botR, botR, botR, botR)
        val path = Path().apply {
            addRoundRect(RectF(left, top.toFloat(), right, bottom.toFloat()), radii, Path.Direction.CW)
        }
        c.drawPath(path, paint)
    }

    override fun getLeadingMargin(first: Boolean): Int = margin

    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = Typeface.MONOSPACE
        tp.textSize = tp.textSize * 0.87f
    }

    override fun updateMeasureState(tp: TextPaint) {
        tp.typeface = Typeface.MONOSPACE
        tp.textSize = tp.textSize * 0.87f
    }
}
