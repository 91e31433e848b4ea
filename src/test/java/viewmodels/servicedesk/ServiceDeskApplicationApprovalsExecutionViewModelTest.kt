package viewmodels.servicedesk

import activities.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servicedesk2.ServiceDeskApplicationApprovementModel
import servicedesk2.ServiceDeskApplicationTaskModel
import servicedesk2.ServiceDeskApplicationTaskWorklogItemModel

// An application's approvals and execution from the stand-in server: the approvers' tab; the execution
// tab shows the one task's worklog with its reply, or the tasks when there are several.
@RunWith(RobolectricTestRunner::class)
class ServiceDeskApplicationApprovalsExecutionViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    private fun open(id: String) = ServiceDeskApplicationApprovalsExecutionViewModel(id).also { it.onAppear() }

    @Test
    fun oneTaskShowsItsWorklogAndSeveralShowTheTasks() {
        StartCommand.server()
        StartCommand.launchMain()
        val single = open("a1")
        waitFor { single.itemsState.value.isNotEmpty() }
        assertEquals(listOf("Согласование", "Исполнение"), single.tabLabelsState.value)
        assertEquals(listOf("Иван Петров"), single.itemsState.value.map { (it as ServiceDeskApplicationApprovementModel).name })

        single.groupIndexFlow.value = 1
        waitFor { single.itemsState.value.firstOrNull() is ServiceDeskApplicationTaskWorklogItemModel }
        assertEquals(listOf("Заявка принята"), single.itemsState.value.map { (it as ServiceDeskApplicationTaskWorklogItemModel).title })
        assertEquals("Ответить", single.roleState.value)

        val several = open("a4")
        waitFor { several.itemsState.value.isNotEmpty() }
        several.groupIndexFlow.value = 1
        waitFor { several.itemsState.value.firstOrNull() is ServiceDeskApplicationTaskModel }
        assertEquals(listOf("Исполнение: Выдача ноутбука", "Доставка: Выдача ноутбука"),
            several.itemsState.value.map { (it as ServiceDeskApplicationTaskModel).name })
    }
}
