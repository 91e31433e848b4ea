package pages.observability

import observability.ObservabilityProductChartValueModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The chart's scrub: a finger's position to the nearest point, and the point it reports. */
class ChartScrubTest {

    @Test
    fun aPositionSelectsTheNearestPointAndStaysInTheChart() {
        // Five points spread over 0..400: 260 lies nearer the fourth point (300) than the third (200).
        assertEquals(3, SliderController.indexForValue(5, 260f, 0f, 400f))
        // Left of the chart, right of it, and a chart of one point.
        assertEquals(0, SliderController.indexForValue(5, -50f, 36f, 400f))
        assertEquals(4, SliderController.indexForValue(5, 900f, 36f, 400f))
        assertEquals(0, SliderController.indexForValue(1, 200f, 0f, 400f))
    }

    @Test
    fun theSelectionReportsThePointsValueOrNothingWithoutPoints() {
        val points = listOf(99.9, 98.7, 99.5).mapIndexed { i, v -> ObservabilityProductChartValueModel("$i", v, null, null) }
        var scrub: ChartScrub? = null
        SliderController.notifySelection(points.size, 7, points) { scrub = it }
        assertEquals(ChartScrub(2, 99.5f), scrub)
        SliderController.notifySelection(0, 3, emptyList()) { scrub = it }
        assertEquals(ChartScrub(0, 0f), scrub)
    }
}
