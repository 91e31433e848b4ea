package app.text.mask

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The input mask's format: digits fill the '#' slots, literals follow a filled slot, the cursor keeps its place. */
class MaskVisualTransformationTest {

    private val date = MaskVisualTransformation("##.##.####")

    @Test
    fun typedDigitsAreFormattedAfterTheMaskAndCappedAtItsSlots() {
        assertEquals("16.12.2026", date.filter(AnnotatedString("16122026")).text.text)
        assertEquals("16.", date.filter(AnnotatedString("16")).text.text)
        // Literals typed by the user are dropped, digits past the last slot too.
        assertEquals("16.12.2026", date.filter(AnnotatedString("16.12.20261")).text.text)
    }

    @Test
    fun unformatKeepsOnlyThePrefixThatMatchesTheMask() {
        assertEquals("16.12.2026", date.unformat("16.12.2026"))
        assertEquals("16.1", date.unformat("16.1a.2026"))
        assertEquals("1", date.unformat("1-"))
    }

    @Test
    fun theCursorSkipsTheLiteralsBetweenSlots() {
        val mapping = date.filter(AnnotatedString("1612")).offsetMapping
        assertEquals(0, mapping.originalToTransformed(0))
        assertEquals(3, mapping.originalToTransformed(2))
        assertEquals(6, mapping.originalToTransformed(4))
        assertEquals(2, mapping.transformedToOriginal(3))
        assertEquals(4, mapping.transformedToOriginal(6))
    }
}
