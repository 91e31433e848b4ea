/*
 * A span that applies the given typeface to both drawing and measuring, clearing fake bold so the
 * typeface alone sets the weight.
 */
package controls.mts

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = this.typeface
        tp.isFakeBoldText = false
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.typeface = this.typeface
        ds.isFakeBoldText = false
    }
}
