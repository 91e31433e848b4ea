package theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MinSizeModifierTest {

    private val scope = object : MeasureScope {
        override val density = 1f
        override val fontScale = 1f
        override val layoutDirection = LayoutDirection.Ltr
    }

    private fun child(width: Int, height: Int) = object : Measurable {
        override val parentData: Any? = null
        override fun measure(constraints: Constraints): Placeable = object : Placeable() {
            init { measuredSize = IntSize(width, height) }
            override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified
            override fun placeAt(position: androidx.compose.ui.unit.IntOffset, zIndex: Float, layerBlock: (androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)?) {}
        }
        override fun minIntrinsicWidth(height: Int) = width
        override fun maxIntrinsicWidth(height: Int) = width
        override fun minIntrinsicHeight(width: Int) = height
        override fun maxIntrinsicHeight(width: Int) = height
    }

    private fun measure(width: Int, height: Int) =
        with(MinSizeModifier(DpSize(48.dp, 32.dp))) { scope.measure(child(width, height), Constraints()) }

    @Test
    fun aSmallChildGrowsToTheMinimumAndALargeOneKeepsItsSize() {
        val small = measure(40, 20)
        assertEquals(48 to 32, small.width to small.height)
        val large = measure(60, 40)
        assertEquals(60 to 40, large.width to large.height)
    }

    @Test
    fun theTouchTargetKeepsTheModifiersBeforeIt() {
        val earlier = Modifier.testTag("earlier")
        var chain: Modifier = Modifier
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { chain = earlier.applyTouchTarget() }
        ShadowLooper.idleMainLooper()
        val elements = chain.foldIn(listOf<Modifier.Element>()) { list, element -> list + element }
        assertEquals(earlier, elements.first())
        assertTrue(elements.last() is MinSizeModifier)
    }
}
