package viewmodels.veltaLix

import activities.MainActivity
import activities.StartCommand
import app.ui.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rules of a Smart ITSM change's approval progress, against the stand-in's stages: the header is the first
// stage not completed (else the last one); the stages come in order, each open as sent, its groups' approvers with
// their delegates, positions and approval dates.
@RunWith(RobolectricTestRunner::class)
class VeltaLixProgressRulesTest {
    private fun waitFor(check: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = check)

    @Test
    fun theHeaderIsTheStageInProgressAndTheGroupsKeepTheirApproversTree() {
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking { auth.loadConfig(); auth.finishLogin("callback-code") }

        val progress = VeltaLixApprovalProgressViewModel("CHG-303")
        progress.onAppear()
        waitFor { progress.itemsState.value.map { it.id } == listOf("st1", "st2") }
        assertEquals("Согласование CAB", progress.searchQuery.value)
        assertEquals(listOf(false, true), progress.itemsState.value.map { it.expanded })
        val (manager, architect) = progress.itemsState.value.map { it.groups!!.single().approvers!!.single() }
        assertEquals("28.11.2026 10:30", manager.approvalDate)
        assertEquals(listOf("ppetrov"), architect.delegates!!.map { it.login })
        assertEquals("Заместитель архитектора", architect.delegates!!.single().position)

        // With every stage completed, the header is the last stage; with the first one open again, the first.
        val stages = StartCommand.server().collection("smart-approvals")
        synchronized(StartCommand.server()) { stages.forEach { it["isCompleted"] = true } }
        val completed = VeltaLixApprovalProgressViewModel("CHG-303").apply { onAppear() }
        waitFor { completed.itemsState.value.size == 2 }
        assertEquals("Согласование CAB", completed.searchQuery.value)
        synchronized(StartCommand.server()) { stages.first()["isCompleted"] = false }
        val reopened = VeltaLixApprovalProgressViewModel("CHG-303").apply { onAppear() }
        waitFor { reopened.itemsState.value.size == 2 }
        assertEquals("Согласование руководителем", reopened.searchQuery.value)
    }
}
