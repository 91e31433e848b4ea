package popup

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import org.junit.Assert.assertEquals
import org.junit.Test

class PopupUtilsTest {

    @Test
    fun tooltipAboveTheAnchorIsCentredOnItAndKeptInsideTheWindowMargin() {
        // The anchor's top centre is (50, 0); the 10 px margin pulls it down to y = 10.
        val anchor = clampAnchorOffset(IntOffset(10, 10), IntSize(1000, 2000), IntRect(0, 0, 100, 50), TooltipDirection.UP_CENTER)
        assertEquals(IntOffset(50, 10), anchor)
        // A 200 x 100 bubble above the anchor puts its bottom centre on it.
        assertEquals(IntOffset(400, 300), getPopupOffset(IntOffset(500, 400), IntOffset.Zero, IntRect(0, 0, 200, 100), TooltipDirection.UP_CENTER))
    }
}
