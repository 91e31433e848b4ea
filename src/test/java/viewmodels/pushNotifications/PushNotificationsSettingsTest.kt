package viewmodels.pushNotifications

import activities.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

// The notification settings list the stand-in's scenarios by group; toggling one subscribes to it
// on the server and shows it switched at once.
@RunWith(RobolectricTestRunner::class)
class PushNotificationsSettingsTest {
    @Test
    fun listsScenariosByGroupAndToggleSubscribes() {
        StartCommand.launchMain()
        val vm = PushNotificationsSettingsViewModel()
        StartCommand.idle(1500)
        val groups = vm.itemsState.value
        assertEquals(listOf("Сервис-деск", "Согласования"), groups.map { it.title })
        assertEquals(listOf("Статус заявки", "Комментарии"), groups[0].scenarios.map { it.label })

        vm.toggleSetting(0, 1, true)
        StartCommand.idle(1500)
        assertEquals(true, vm.itemsState.value[0].scenarios[1].isEnabled)
        val stored = StartCommand.server().collection("notification-scenarios").first { it["id"] == "s2" }
        assertEquals(true, stored["isEnabled"])
    }
}
