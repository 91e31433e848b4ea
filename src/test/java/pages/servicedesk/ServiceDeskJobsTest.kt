package pages.servicedesk

import activities.StartCommand
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

// The service desk's jobs from the start, against the stand-in server: a section to a service and its
// templates; a template starred and unstarred in the favourites; an application with its description,
// approvals and execution; a task with its worklog; the help sheet.
@RunWith(RobolectricTestRunner::class)
class ServiceDeskJobsTest {
    private lateinit var server: StubServer

    private fun start(): Activity {
        server = StartCommand.server()
        StartCommand.startWorkManager()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return StartCommand.launchMain().also { StartCommand.idle() }
    }

    private fun texts(activity: Activity) = StartCommand.nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private fun waitFor(activity: Activity, text: String): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (texts(activity).none { it.contains(text) } && System.currentTimeMillis() < end) StartCommand.idle(100)
        return texts(activity)
    }

    private fun favourites() = server.collection("sd-favourites").map { it["id"] }

    @Test
    fun browsesASectionToAServiceAndItsTemplates() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk/section/it")
        waitFor(activity, "Выдача ноутбука")
        StartCommand.perform(activity, "tap:Почтовый ящик")
        val service = waitFor(activity, "Почтовый ящик")
        assertTrue(service.toString(), "Почтовый ящик" in service && "Выдача ноутбука" !in service)
    }

    @Test
    fun starsATemplateAndTakesItOutOfTheFavourites() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk/category/access")
        waitFor(activity, "Почтовый ящик")
        StartCommand.perform(activity, "tap:Star icon")
        StartCommand.idle(500)
        assertEquals(listOf("bp-vpn"), favourites())

        StartCommand.perform(activity, "route:/service-desk/favourite")
        val favourite = waitFor(activity, "Доступ к VPN")
        assertTrue(favourite.toString(), "Доступ к VPN" in favourite && "Почтовый ящик" !in favourite)
        StartCommand.perform(activity, "tap:Star icon")
        StartCommand.idle(500)
        assertEquals(emptyList<Any>(), favourites())
    }

    @Test
    fun opensAnApplicationItsDescriptionAndItsApprovals() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk/application/a2")
        val details = waitFor(activity, "Анна Смирнова")
        assertTrue(details.toString(), "Справка о доходах" in details && "№ a2" in details && "В работе" in details)

        StartCommand.perform(activity, "tap:Описание")
        val description = waitFor(activity, "Прошу выполнить")
        assertTrue(description.toString(), "Услуга: Справка о доходах" in description.joinToString())

        StartCommand.perform(activity, "back")
        StartCommand.perform(activity, "tap:Согласование и исполнение")
        val approvals = waitFor(activity, "Иван Петров")
        assertTrue(approvals.toString(), "Согласую" in approvals)
        StartCommand.perform(activity, "tap:Исполнение")
        val execution = waitFor(activity, "Заявка принята в работу")
        assertTrue(execution.toString(), "Ответить" in execution)
    }

    @Test
    fun opensATaskWithItsWorklog() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk/application-task/a1:a1-t1")
        val task = waitFor(activity, "Заявка принята в работу")
        assertTrue(task.toString(), "Исполнение: Доступ к VPN" in task && "Ответить" in task)
        assertFalse(task.toString(), "Согласую" in task)
    }

    @Test
    fun asksForHelp() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk")
        waitFor(activity, "Помощь")
        StartCommand.perform(activity, "tap:Помощь")
        val help = waitFor(activity, "support@corp.example")
        assertTrue(help.toString(), "+7 495 000-00-00" in help && "Сообщить об ошибке" in help)
    }
}
