package app.markdown

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class NodeTreeTest {

    @Test
    fun aBlockRefusesAnInlineParentAndIsLeftDetached() {
        val document = Document()
        val paragraph = Paragraph()
        document.appendChild(paragraph)

        val failure = runCatching { Text().appendChild(paragraph) }.exceptionOrNull()

        assertEquals(IllegalArgumentException::class.java, failure?.javaClass)
        assertNull(paragraph.parent)
        assertNull(document.firstChild)
        assertNull(document.lastChild)
    }

    @Test
    fun insertingAfterTheLastChildMovesTheParentsLastChild() {
        val paragraph = Paragraph()
        val first = Literal("a")
        paragraph.appendChild(first)
        val moved = Literal("b")
        Paragraph().appendChild(moved)

        first.insertAfter(moved)

        assertSame(moved, paragraph.lastChild)
        assertSame(paragraph, moved.parent)
        assertSame(first, moved.prev)
        assertEquals("Literal{literal=b}", moved.toString())
    }
}
