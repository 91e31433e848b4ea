/*
 * Restyles markdown already rendered into a TextView. After the ellipsis step, it swaps two kinds
 * of spans for themed replacements with the same ranges. It then builds one theme handler from the
 * border, background and code colors and installs it into every span of a third kind. Sizes are
 * converted from dp to pixels with the view's display density.
 */
package controls.mts

import android.text.Spannable
import android.text.Spanned
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.roundToInt

class MarkdownSpanStyler(
    private val textColor: Color,
    private val linkColor: Color,
    private val borderColor: Color,
    private val backgroundColor: Color,
    private val codeBackgroundColor: Color
) : (TextView, Spanned) -> Unit {
    override fun invoke(textView: TextView, markdown: Spanned) {
        Ellipsis.invoke(textView, markdown)
        // Markdown that is not Spannable cannot be edited in place, so it keeps only the ellipsis
        // step.
        val sp = markdown as? Spannable ?: return
        // Density turns dp into pixels: at density 2.0, barDp is 12 px and quoteBaseDp is 24 px.
        val density = textView.resources.displayMetrics.density
        val textArgb = textColor.toArgb()
        val linkArgb = linkColor.toArgb()
        val barDp = 6f * density
        val quoteBaseDp = 12f * density
        val quoteStartDp = 8f * density

        // Each matching span is removed and a new one is set over the same start, end and flags,
        // so the styled range and its inclusivity do not change.
        for (span in sp.getSpans(0, sp.length, ni.d_2::class.java)) {
            val s = sp.getSpanStart(span); val e = sp.getSpanEnd(span); val f = sp.getSpanFlags(span)
            sp.removeSpan(span)
            sp.setSpan(HighlightLineSpan(textView, textArgb, linkArgb, barDp), s, e, f)
        }
        for (span in sp.getSpans(0, sp.length, ni.c_2::class.java)) {
            val s = sp.getSpanStart(span); val e = sp.getSpanEnd(span); val f = sp.getSpanFlags(span)
            sp.removeSpan(span)
            sp.setSpan(RoundedQuoteSpan(quoteBaseDp, textArgb, quoteStartDp.roundToInt()), s, e, f)
        }
        val d = textView.context.resources.displayMetrics.density
        val cfg = n4.g1_2()
        cfg.a = (4 * d + .5f).toInt()
        cfg.c = (1 * d + .5f).toInt()
        cfg.a = quoteBaseDp.roundToInt()
        cfg.b = borderColor.toArgb()
        cfg.c = (1f * density).roundToInt()
        cfg.e = backgroundColor.toArgb()
        cfg.d = codeBackgroundColor.toArgb()
        // The handler is built after every assignment to cfg, so each field holds the last value
        // written to it.
        val handler = pi.h_2(cfg)
        // Swap the theme of each existing span through reflection
        for (span in sp.getSpans(0, sp.length, pi.e_2::class.java)) {
            textViewRef.set(span, handler)
        }
    }
}
