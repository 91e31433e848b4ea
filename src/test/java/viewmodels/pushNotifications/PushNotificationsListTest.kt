package viewmodels.pushNotifications

import activities.StartCommand
import app.db.JdbcNotifications
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The notification list shows the received notifications by topic tab, newest first; "read all"
// marks them read and a swipe deletes one from the store.
@RunWith(RobolectricTestRunner::class)
class PushNotificationsListTest {

    @Test
    fun listsByTopicReadsAllAndDeletes() {
        StartCommand.launchMain()
        val queries = JdbcNotifications.install()
        queries.insertNotification("n1", "Заявка выполнена", null, "Пропуск готов", null, null, null, "service-desk", false, 100L, false)
        queries.insertNotification("n2", "Новое согласование", null, "Вам пришло согласование", null, null, null, "approvals", false, 200L, false)

        val vm = PushNotificationsViewModel()
        StartCommand.idle(1500)
        assertEquals(listOf("approvals", "service-desk"), vm.groupList.value.map { it.id }.sorted())
        // The first tab's topic only.
        val first = vm.groupList.value[vm.groupIndexFlow.value].id
        assertEquals(queries.getNotificationsByTopic(first).map { it.id }, vm.itemsState.value.map { it.id })

        vm.readAll()
        StartCommand.idle(1000)
        assertEquals(listOf(true, true), queries.getAllNotifications().map { it.hasBeenRead })

        vm.deleteNotification(vm.itemsState.value.first())
        StartCommand.idle(1000)
        assertEquals(1, queries.getAllNotifications().size)
    }
}
