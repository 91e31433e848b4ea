package pages.obneVex

import activities.StartCommand
import app.ui.RouteService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tech block's whole description from the start: a tap on the card's description opens /tb/{ID}/description. */
@RunWith(RobolectricTestRunner::class)
class ObneVexDescriptionScreenTest {

    @Test
    fun theCardsDescriptionOpensTheWholeDescription() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/tb/TB-1")
        StartCommand.waitShown(activity, "Плановая замена коммутатора в серверной")
        StartCommand.perform(activity, "tap:Плановая замена коммутатора в серверной")
        StartCommand.waitUntil("the description") { RouteService.controller.currentDestination?.route == "/tb/{ID}/description" }
        StartCommand.waitShown(activity, "Бизнес описание")
        // The description is selectable text: a read-only field's value.
        StartCommand.waitUntil("the block's description") { "Плановая замена коммутатора в серверной" in StartCommand.texts(activity) }
    }
}
