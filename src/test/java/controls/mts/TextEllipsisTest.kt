package controls.mts

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A text view cut to its line limit: the last shown line ends in "…", a fitting text stays whole, newline runs collapse. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextEllipsisTest {

    private fun laidOut(text: CharSequence) = TextView(RuntimeEnvironment.getApplication()).apply {
        layoutParams = ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT)
        setText(text, TextView.BufferType.SPANNABLE)
        measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 200, measuredHeight)
    }

    @Test
    fun aLongTextIsCutToTheLineLimitWithAnEllipsis() {
        val view = laidOut(SpannableString("word ".repeat(60).trim()))
        var fitted: Boolean? = null
        view.applyMaxLines(2) { fitted = it }
        assertEquals(false, fitted)
        assertTrue(view.text.endsWith("\u2026"))
        assertTrue(view.text.length < 100)
        // Applied again, the cut text is left as it is.
        val cut = view.text.toString()
        view.applyMaxLines(2) { fitted = it }
        assertEquals(true, fitted)
        assertEquals(cut, view.text.toString())
    }

    @Test
    fun aFittingTextStaysWholeAndNewlineRunsCollapse() {
        val view = laidOut(SpannableString("a\n\n\nb"))
        var fitted: Boolean? = null
        view.applyMaxLines(3, collapseNewlines = true) { fitted = it }
        assertEquals(true, fitted)
        assertEquals("a\nb", view.text.toString())
    }
}
