package controls.mts

import activities.StartCommand
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The notification settings from the started app: a scenario with an info text shows the design system's tooltip
// icon (MTSTooltip), and a tap on it shows the text in the tooltip's popup (a Compose popup: run without endless frames).
@RunWith(RobolectricTestRunner::class)
class MTSTooltipTest {
    @Test
    fun theScenarioIconShowsItsInfoText() = StartCommand.withoutInfiniteFrames {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/notifications-settings")
        StartCommand.waitShown(activity, "Статус заявки")
        val info = "Придёт, когда заявка сменит статус: принята, в работе, выполнена"
        assertFalse(info in StartCommand.shown(activity))
        StartCommand.perform(activity, "tap:Tooltip icon")
        StartCommand.waitShown(activity, info)
    }
}
