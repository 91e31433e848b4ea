package markdown

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import markdown.emphasis.EmphasisDelimiterProcessor
import markdown.tables.TableRowSpan
import markdown.tables.TableSpan
import org.commonmark.node.Emphasis
import org.commonmark.node.Heading
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.parser.Parser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarkdownRenderTest {

    @Test
    fun aTableBecomesOneSpanPerRowWithItsCellsAlignmentsAndStripes() {
        val context = RuntimeEnvironment.getApplication()
        val markwon = markdownRenderer(context, 0, 0, null)
        val rendered = markwon.toMarkdown("# Title\n\n| a | b | c |\n|:-:|--:|---|\n| 1 | 2 | 3 |\n| 4 | 5 | 6 |")

        val rows = rendered.getSpans(0, rendered.length, TableSpan::class.java).sortedBy { rendered.getSpanStart(it) }
        assertEquals(3, rows.size)
        assertEquals(listOf(1, 2, 0), rows[0].cells.map { it.alignment })
        assertEquals(listOf("a", "b", "c"), rows[0].cells.map { it.text.toString() })
        assertEquals(listOf("4", "5", "6"), rows[2].cells.map { it.text.toString() })
        assertEquals(listOf(true, false, false), rows.map { it.header })
        // Body rows alternate, starting unstriped after the header.
        assertEquals(listOf(false, false, true), rows.map { it.striped })
        // The table marker starts where the first row starts, so only that row draws a top border.
        val table = rendered.getSpans(0, rendered.length, TableRowSpan::class.java).single()
        assertEquals(rendered.getSpanStart(rows[0]), rendered.getSpanStart(table))
        assertTrue(rendered.toString().startsWith("Title"))

        // Shown on screen, the rows can redraw their view.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TextWithMarkdown(text = "| a | b |\n|---|---|\n| 1 | 2 |") }
        shadowOf(Looper.getMainLooper()).idle()
        val view = findTextView(activity.window.decorView)!!
        val shown = view.text as Spanned
        assertEquals(2, shown.getSpans(0, shown.length, TableSpan::class.java).size)
        assertNotNull(shown.getSpans(0, shown.length, TableSpan::class.java).first().invalidator)
    }

    @Test
    fun emphasisRunsFollowTheRuleOfThree() {
        val parser = Parser.builder().customDelimiterProcessor(EmphasisDelimiterProcessor('~')).build()

        val single = parser.parse("~a~ ~~b~~ ~~~c~~~").firstChild
        val kinds = generateSequence(single.firstChild) { it.next }.filter { it !is Text }.map { it::class.simpleName }.toList()
        assertEquals(listOf("Emphasis", "StrongEmphasis", "Emphasis"), kinds)
        val triple = generateSequence(single.firstChild) { it.next }.last { it is Emphasis }
        assertTrue(triple.firstChild is StrongEmphasis)

        // A closer of 2 that could also open does not match an opener of 1: 1 + 2 is a multiple of 3.
        val mixed = parser.parse("~foo~~bar~").firstChild.firstChild
        assertTrue(mixed is Emphasis)
        assertEquals("foo~~bar", textOf(mixed))
    }

    @Test
    fun blocksOfTheDocumentKeepTheirOrder() {
        val document = Parser.builder().build().parse("## Head\n\npara *em*\n\n- one\n- two")
        val blocks = generateSequence(document.firstChild) { it.next }.toList()
        assertEquals(3, blocks.size)
        assertEquals(2, (blocks[0] as Heading).level)
        assertTrue(blocks[1] is Paragraph)
        assertFalse(blocks[2] is Paragraph)
    }

    private fun findTextView(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTextView(view.getChildAt(it)) }
        else -> null
    }

    private fun textOf(node: Node): String =
        generateSequence(node.firstChild) { it.next }.joinToString("") { (it as? Text)?.literal ?: textOf(it) }
}
