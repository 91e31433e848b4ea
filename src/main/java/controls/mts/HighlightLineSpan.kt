/*
 * Renders the span's text in monospace at 0.87 of the size, in its own color, and paints a rounded
 * background only behind the characters it covers on each line. Measuring and drawing both go
 * through applyTextStyle, so widths and metrics agree. drawBackground finds a Layout and
 * intersects the line with the span. It then turns those offsets into x positions and sizes the
 * box from the styled font's ascent and descent.
 */
package controls.mts

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LineBackgroundSpan
import android.text.style.MetricAffectingSpan
import android.widget.TextView
import java.lang.ref.WeakReference
import spans.WeakLayoutSpan

internal class HighlightLineSpan(
    textView: TextView,
    private val color: Int,
    private val textColor: Int,
    private val cornerRadius: Float,
) : MetricAffectingSpan(), LineBackgroundSpan {

    // Запасной источник layout, если WeakLayoutSpan его не дал
    private val textViewRef = WeakReference(textView)

    /**
     * The 0.87 factor scales whatever size arrives, so text measured at 40px draws at 34.8px.
     */
    private fun applyTextStyle(tp: TextPaint) {
        tp.color = textColor
        tp.typeface = Typeface.MONOSPACE
        tp.textSize *= 0.87f
    }

    override fun updateDrawState(tp: TextPaint) = applyTextStyle(tp)
    override fun updateMeasureState(tp: TextPaint) = applyTextStyle(tp)

    override fun drawBackground(
        c: Canvas,
        p: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNo: Int,
    ) {
        val spanned = text as? Spanned ?: return

        // Layout берётся из WeakLayoutSpan, иначе из TextView
        val weakSpan = spanned.getSpans(0, spanned.length, WeakLayoutSpan::class.java)
            .firstOrNull()
        // A Layout is required to convert offsets to x positions; with neither source available
        // nothing is drawn.
        val layout = weakSpan?.layoutRef?.get() as Layout? ?: textViewRef.get()?.layout ?: return

        if (lineNo < 0 || lineNo >= layout.lineCount) return

        val spanStart = spanned.getSpanStart(this)
        val spanEnd   = spanned.getSpanEnd(this)
        // getSpanStart and getSpanEnd return -1 when this span is not attached to the text.
        if (spanStart < 0 || spanEnd < 0) return

        val clampedStart = maxOf(start, spanStart)
        val clampedEnd   = minOf(end, minOf(spanEnd, layout.getLineVisibleEnd(lineNo)))
        if (clampedStart >= clampedEnd) return

        val xStart = layout.getPrimaryHorizontal(clampedStart)
        val xEnd   = layout.getPrimaryHorizontal(clampedEnd)

        val fm = TextPaint(p).also { applyTextStyle(it) }.fontMetrics

        val bgPaint = Paint(p).apply {
            this.color = this@HighlightLineSpan.color
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // Metrics of the shrunk font keep the box to the glyphs; with baseline 100, ascent -20 and
        // line top 75 the box starts at 80.
        val bgTop    = maxOf(top.toFloat(), baseline + fm.ascent)
        val bgBottom = minOf(bottom.toFloat(), baseline + fm.descent)

        c.drawRoundRect(
            minOf(xStart, xEnd),
            bgTop,
            maxOf(xStart, xEnd),
            bgBottom,
            cornerRadius,
            cornerRadius,
            bgPaint,
        )
    }
}
