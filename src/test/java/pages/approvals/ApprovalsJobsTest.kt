package pages.approvals

import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.approvals.ApprovalsViewModel

/**
 * The approvals from the start: the waiting ones by system, several selected and approved at once
 * through the decision sheet; an approval's details, refused with the comment that its refusal requires.
 */
@RunWith(RobolectricTestRunner::class)
class ApprovalsJobsTest {

    @Test
    fun selectedApprovalsApprovedAtOnceLeaveTheWaitingTab() {
        // The buttons show their labels in capitals.
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/approvals")
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[ApprovalsViewModel::class.java]
        StartCommand.waitUntil("the approvals") { model.itemsState.value.size == 2 }
        assertEquals(listOf("Кадры", "Закупки", "Все"), model.tabLabelsState.value)
        assertEquals(listOf("Отпуск Ивана Петрова", "Командировка в Казань"), model.itemsState.value.map { it.title })

        listOf("tap:Согласовать", "tap:ВЫБРАТЬ ВСЕ").forEach { StartCommand.perform(activity, it) }
        assertTrue(StartCommand.texts(activity).containsAll(listOf("Выбрано", "2")))
        listOf("tap:ДЕЙСТВИЯ", "wait:1000", "tap:Согласовать", "wait:1500").forEach { StartCommand.perform(activity, it) }

        StartCommand.waitUntil("the emptied tab") { "Нет ожидающих\nсогласований" in StartCommand.texts(activity) }
        val decided = StartCommand.server().collection("approvals-decided").map { it["id"] to (it["decision"] as Map<*, *>)["action"] }
        assertEquals(listOf("A-1" to "approve", "A-3" to "approve"), decided)
    }

    @Test
    fun theListShowsItsInitiatorsByNameAndASurnameFindsTheirApproval() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/approvals")
        // The first approval under its initiator's name, its dates as the app shows them, in the device's zone.
        val format = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(java.time.ZoneId.systemDefault())
        val dates = listOf("2026-12-15T09:00:00Z", "2026-12-25T18:00:00Z").map { format.format(java.time.Instant.parse(it)) }
        StartCommand.waitUntil("the initiator") { StartCommand.texts(activity).containsAll(listOf("Иван Петров") + dates) }

        // The initiator's surname is in no title or description: the approval is found by its loaded initiator.
        StartCommand.perform(activity, "type:Название или ФИО=Козлова")
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[ApprovalsViewModel::class.java]
        StartCommand.waitUntil("the found approval") { model.itemsState.value.map { it.title } == listOf("Командировка в Казань") }
        StartCommand.waitUntil("its initiator") { "Мария Козлова" in StartCommand.texts(activity) }
    }

    @Test
    fun aRefusalFromTheDetailsIsSentOnlyWithItsComment() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        listOf("route:/approvals/A-2", "wait:1500").forEach { StartCommand.perform(activity, it) }
        assertTrue(StartCommand.texts(activity).containsAll(listOf("Закупка ноутбуков", "Сумма", "1 200 000 ₽")))

        listOf("tap:ДЕЙСТВИЯ", "wait:1000", "tap:Отклонить", "wait:1000", "tap:ОТКЛОНИТЬ", "wait:1000").forEach { StartCommand.perform(activity, it) }
        // The refusal's comment is required: its send button takes no tap while the comment is empty.
        assertEquals(0, StartCommand.server().collection("approvals-decided").size)

        listOf("type:Комментарий=Дорого", "tap:ОТКЛОНИТЬ", "wait:1500").forEach { StartCommand.perform(activity, it) }
        StartCommand.waitUntil("the decision") { StartCommand.server().collection("approvals-decided").isNotEmpty() }
        assertEquals(mapOf("action" to "reject", "comment" to "Дорого", "login" to "employee"),
            StartCommand.server().collection("approvals-decided").single()["decision"])
    }

    @Test
    fun aLazyAttributeGroupLoadsItsAttributesFromItsAddressWhenItsTabIsShown() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        listOf("route:/approvals/A-3", "wait:1500", "tap:Поездка").forEach { StartCommand.perform(activity, it) }
        // The tab's group comes without attributes: FormAttributeCellGroup loads them from the group's fetchUrl.
        StartCommand.waitUntil("the group's attributes") { "10.01 — 14.01" in StartCommand.texts(activity) }
        assertTrue(StartCommand.texts(activity).containsAll(listOf("Даты", "10.01 — 14.01")))
    }

    @Test
    fun anAttributesFileIsLoadedAndOpensInTheViewer() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        listOf("route:/approvals/A-1", "wait:1500").forEach { StartCommand.perform(activity, it) }
        // FormAttributeFileCell: the file's name without its extension over its type and size.
        assertTrue(StartCommand.texts(activity).containsAll(listOf("Документы", "Заявление", "PDF 2 Кб")))
        StartCommand.perform(activity, "tap:Заявление")
        StartCommand.waitUntil("the viewer") { RouteService.controller.currentDestination?.route == "/pdf/{ID}" }
        val copy = java.io.File(activity.cacheDir, "files/a1-doc/zayavlenie.pdf")
        assertEquals("%PDF-1.4\n%%EOF\n", copy.readText())
    }
}
