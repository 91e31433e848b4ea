package pages.observability

import activities.StartCommand
import app.ui.RouteService
import app.banner.MTSModalPageFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.observability.ObservabilityIndicatorBottomSheetViewModel

/** A product's availability by scenario, then an indicator's sheet with its values over the last day. */
@RunWith(RobolectricTestRunner::class)
class ObservabilityIndicatorSheetTest {

    @Test
    fun anIndicatorOfAProductOpensItsValuesOverTime() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        listOf("route:/obs/vpn", "wait:1000", "tap:Работа сервисов", "wait:1000", "tap:Доступность")
            .forEach { StartCommand.perform(activity, it) }

        var sheet: SliderController? = null
        waitFor {
            sheet = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MTSModalPageFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SliderController>().firstOrNull()
            sheet?.viewModel?.detail?.value != null
        }
        val model: ObservabilityIndicatorBottomSheetViewModel = sheet!!.viewModel
        val chart = model.detail.value!!.sliChart!!
        // One value an hour for the last day, the newest last, against the objective of 99%.
        assertEquals(24, chart.points.size)
        assertEquals(99.0, chart.horizontalLineValue, 0.0)
        assertEquals(97.9, chart.points.last().value, 0.0)
        assertTrue(chart.points.zipWithNext().all { (a, b) -> a.date!!.dateTime < b.date!!.dateTime })
    }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
