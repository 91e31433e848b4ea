package pages.veltaLix

import activities.StartCommand
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Smart ITSM from the start (/smart-itsm) against the stand-in's entities: the list by its tabs and kinds, an entity's card
 * (/smart-itsm/{ID}) with its description and attributes, and an action taken on it, after which the card offers
 * the next status's actions; an entity's description (/smart-itsm/{ID}/description).
 */
@RunWith(RobolectricTestRunner::class)
class VeltaLixScreenTest {

    @Test
    fun theListFollowsItsTabsAndAnActionTakenMovesTheEntityOn() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        waitFor {
            if (RouteService.controller.currentDestination?.route != "/smart-itsm") StartCommand.perform(activity, "route:/smart-itsm")
            count(activity, "INC-101 Не работает VPN") == 1
        }
        assertEquals(1, count(activity, "REQ-202 Доступ к репозиторию"))
        assertEquals(0, count(activity, "CHG-303 Замена дисков СХД"))
        // The configuration's filters are the bar's chips: a chosen kind keeps only its entities.
        StartCommand.perform(activity, "tap:Запросы")
        waitFor { count(activity, "INC-101 Не работает VPN") == 0 && count(activity, "REQ-202 Доступ к репозиторию") == 1 }
        StartCommand.perform(activity, "tap:Запросы")
        StartCommand.perform(activity, "tap:Закрытые")
        waitFor { count(activity, "CHG-303 Замена дисков СХД") == 1 && count(activity, "INC-101 Не работает VPN") == 0 }

        StartCommand.perform(activity, "tap:Открытые")
        waitFor { count(activity, "INC-101 Не работает VPN") == 1 }
        StartCommand.perform(activity, "tap:INC-101 Не работает VPN")
        waitFor { RouteService.controller.currentDestination?.route == "/smart-itsm/{ID}" && count(activity, "ВЗЯТЬ В РАБОТУ") == 1 }
        assertEquals(1, count(activity, "После обновления клиента VPN не подключается"))
        assertEquals(1, count(activity, "Сервис: Удалённый доступ"))

        StartCommand.perform(activity, "tap:ВЗЯТЬ В РАБОТУ")
        waitFor { count(activity, "РЕШИТЬ") == 1 && count(activity, "ВЕРНУТЬ В ОЧЕРЕДЬ") == 1 }
        assertEquals(0, count(activity, "ВЗЯТЬ В РАБОТУ"))

        StartCommand.perform(activity, "route:/smart-itsm/REQ-202/description")
        waitFor { count(activity, "Нужен доступ на запись к репозиторию billing") == 1 }
    }

    private fun count(activity: Activity, text: String) =
        StartCommand.nodes(activity).count { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
