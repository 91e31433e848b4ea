package pages.servicedesk

import activities.StartCommand
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import calendar.CalendarThemed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import servicedesk2.ServiceDeskBlueprintModel
import stubserver.StubServer

// The service desk's jobs from the start, against the stand-in server: a section to a service and its
// templates; an application made through a template's form, then shown; a template starred and unstarred in the favourites; an application with its description,
// approvals and execution; a task with its worklog and a reply added to it; the help sheet; the sheet of a new application and
// the user's applications.
@RunWith(RobolectricTestRunner::class)
class ServiceDeskJobsTest {
    private lateinit var server: StubServer

    private fun start(): Activity {
        server = StartCommand.server()
        StartCommand.startWorkManager()
        StartCommand.connectNetwork()
        return StartCommand.launchMain().also { StartCommand.idle() }
    }

    // The texts shown, a selectable text's (a read-only field's) among them.
    private fun texts(activity: Activity) = StartCommand.nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun waitFor(activity: Activity, text: String) = waitUntil(activity) { shown -> shown.any { it.contains(text) } }

    private fun waitUntil(activity: Activity, check: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (!check(texts(activity)) && System.currentTimeMillis() < end) StartCommand.idle(100)
        return texts(activity)
    }

    private fun favourites() = server.collection("sd-favourites").map { it["id"] }

    @Test
    fun browsesASectionToAServiceAndItsTemplates() {
        val activity = start()
        // A link opens its screen once the user is signed in.
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/service-desk/section/it")
        waitFor(activity, "Выдача ноутбука")
        StartCommand.perform(activity, "tap:Почтовый ящик")
        val service = waitUntil(activity) { "Выдача ноутбука" !in it }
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
        assertTrue(details.toString(), "Обычный" in details && "ВСЕ ЗАЯВКИ" in details)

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
    fun opensATaskWithItsWorklogAndReplies() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk/application-task/a1:a1-t1")
        val task = waitFor(activity, "Заявка принята в работу")
        assertTrue(task.toString(), "Исполнение: Доступ к VPN" in task && "Ответить" in task)
        assertFalse(task.toString(), "Согласую" in task)

        // The reply goes through the task's form and joins the worklog.
        StartCommand.perform(activity, "tap:Ответить")
        waitFor(activity, "ОТПРАВИТЬ")
        StartCommand.perform(activity, "type:Ответ=Жду ноутбук")
        StartCommand.perform(activity, "tap:ОТПРАВИТЬ")
        waitFor(activity, "Ответ отправлен")
        StartCommand.perform(activity, "back")
        val replied = waitFor(activity, "Жду ноутбук")
        assertTrue(replied.toString(), "Жду ноутбук" in replied && "Заявка принята в работу" in replied)
    }

    @Test
    fun asksForHelp() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk")
        waitFor(activity, "Помощь")
        StartCommand.perform(activity, "tap:Помощь")
        val help = waitFor(activity, "support@corp.example")
        assertTrue(help.toString(), "+7 495 000-00-00" in help && "СООБЩИТЬ ОБ ОШИБКЕ" in help)
    }

    @Test
    fun createsAnApplicationThroughATemplatesFormAndShowsIt() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk/blueprint/bp-laptop")
        val form = waitFor(activity, "ОТПРАВИТЬ")
        assertTrue(form.toString(), "Выдача ноутбука" in form)
        // Back from the form: the template's own screen, its bar the first commit's compiled one.
        StartCommand.perform(activity, "back")
        waitFor(activity, "Service Desk")
        StartCommand.perform(activity, "route:/service-desk/blueprint/bp-laptop")
        waitFor(activity, "ОТПРАВИТЬ")
        StartCommand.perform(activity, "tap:ОТПРАВИТЬ")
        val sent = waitFor(activity, "Номер заявки")
        val id = Regex("Номер заявки: (a\\d+)").find(sent.joinToString())!!.groupValues[1]
        assertEquals("Выдача ноутбука", server.collection("sd-applications").last()["name"])

        StartCommand.perform(activity, "route:/service-desk/application/$id")
        val details = waitFor(activity, "№ $id")
        assertTrue(details.toString(), "Выдача ноутбука" in details && "Новая" in details)
    }

    @Test
    fun opensTheApplicationsSheetFromTheCatalogue() {
        val activity = start()
        StartCommand.perform(activity, "route:/service-desk")
        waitFor(activity, "Офис")
        // The button ends the catalogue's list, below the popular services.
        StartCommand.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        waitFor(activity, "НЕ НАШЛИ ЧТО ИСКАЛИ?")
        StartCommand.perform(activity, "tap:НЕ НАШЛИ ЧТО ИСКАЛИ?")
        val sheet = waitFor(activity, "Мои заявки")
        assertTrue(sheet.toString(), "Новая заявка" in sheet && "3" in sheet)
        // The card's tap is a layer over its title: the clickable under the title's middle.
        val nodes = StartCommand.nodes(activity)
        val title = nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Мои заявки" } }
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(title.boundsInRoot.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        StartCommand.idle()
        val mine = waitFor(activity, "Справка о доходах")
        assertTrue(mine.toString(), "Доступ к VPN" in mine)
    }

    @Test
    fun listsTheSameTemplateTwiceOneRowEach() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val template = ServiceDeskBlueprintModel("bp-vpn", "Доступ к VPN", "/service-desk/blueprint/bp-vpn", true, null)
        // One lazy item per template (the list given first): two equal templates are two rows.
        activity.setContent {
            CalendarThemed { LazyColumn(content = ApprovalsListLambda(listOf(template, template), 0.dp, {}, {}, 0.dp)) }
        }
        StartCommand.idle()
        assertEquals(2, texts(activity).count { it == "Доступ к VPN" })
    }

    @Test
    fun listsTemplatesOneRowEachSkippingAMissingOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val template = ServiceDeskBlueprintModel("bp-vpn", "Доступ к VPN", "/service-desk/blueprint/bp-vpn", true, null)
        activity.setContent {
            CalendarThemed { LazyColumn(content = ApprovalsListLambda(listOf(null, template), 0.dp, {}, {}, 0.dp)) }
        }
        StartCommand.idle()
        assertEquals(1, texts(activity).count { it == "Доступ к VPN" })
    }
}
