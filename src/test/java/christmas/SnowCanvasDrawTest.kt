package christmas

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnowCanvasDrawTest {

    @Test
    fun aFrameMovesEachFlakeAndWrapsThoseThatLeaveTheScene() {
        // x, y, radius, speed, sway, angle, rotation speed
        val falling = Snowflake(0.5f, 0.2f, 4f, 0.1f, 0f, 10f, 2f)
        val atBottom = Snowflake(0.5f, 1.05f, 4f, 0.1f, 0f, 0f, 0f)
        val blownOut = Snowflake(1.09f, 0.5f, 4f, 0f, 0f, 0f, 0f)
        val flakes = listOf(falling, atBottom, blownOut).map { mutableStateOf(it) }
        val draw = SnowCanvasDraw(null, flakes, 1f, 0f, mutableLongStateOf(0L), mutableFloatStateOf(0.02f))

        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(20f, 20f)) {
            draw(this)
        }

        assertEquals(0.3f, falling.y, 1e-5f)
        assertEquals(12f, falling.angle, 1e-5f)
        assertEquals(0.52f, falling.x, 1e-5f)
        // Past 1.1 a flake re-enters just above the top at a random x.
        assertEquals(-0.1f, atBottom.y, 1e-5f)
        assertTrue(atBottom.x in 0f..1f)
        // Past 1.1 on the right, it comes back in on the left.
        assertEquals(-0.1f, blownOut.x, 1e-5f)
    }
}
