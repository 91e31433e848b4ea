package viewmodels.approvals

import activities.StartCommand
import app.approvals.models.ApprovalActionModel
import app.keyed.SelectionMode
import approval.ApprovalActionType
import approval.ApprovalResponse
import enums.ApprovalActionStyle
import form.SerialListEntry
import jalnefen.SmartChangeApprovalStageResponse
import jsonsupport.JsonProvider
import mappers.ApprovalMappers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the approvals rest on: their actions' kinds, the sheet's rows, the selection. */
@RunWith(RobolectricTestRunner::class)
class ApprovalsRulesTest {

    @Test
    fun actionsKeepTheirKindAndStyleAndAChangesStagesDecodeWithTheirGroups() {
        val response = JsonProvider.json.decodeFromString(ApprovalResponse.serializer(),
            """{"id":"A","title":"T","actions":[{"id":"ok","name":"Да"},{"id":"no","name":"Нет","actionType":"comment","style":"negative","isCommentRequired":true,"defaultComment":"—"}],""" +
                """"attributeGroups":[{"id":"g","layout":"twoColumnCard"}]}""")
        val model = ApprovalMappers.toModel(response)
        assertEquals(SerialListEntry.TwoColumnCard, model.attributeGroups.single().layout)
        val actions = model.actions
        assertEquals(listOf(ApprovalActionType.STANDALONE, ApprovalActionType.WITH_SUB_ACTIONS), actions.map { it.actionType })
        assertEquals(listOf(ApprovalActionStyle.NORMAL, ApprovalActionStyle.HIGHLIGHTED), actions.map { it.style })
        assertEquals(listOf("A", "A"), actions.map { it.approvalId })
        assertEquals(listOf(null, "—"), actions.map { it.comment })

        // A smart change's stage holds its groups, each with approvers (and their delegates) and comments.
        val stage = JsonProvider.json.decodeFromString(SmartChangeApprovalStageResponse.serializer(),
            """{"id":"s","title":"ИТ","isCompleted":false,"groups":[{"id":"g","title":"Сеть","comments":[{"title":"Иван","text":"Согласую"}],""" +
                """"approvers":[{"id":"a","login":"ivanov","approvalDate":"2026-12-01T10:00:00Z","delegates":[{"id":"d","login":"petrov"}]}]}]}""")
        val group = stage.groups!!.single()
        assertEquals("Согласую", group.comments!!.single().text)
        assertEquals("petrov", group.approvers!!.single().delegates!!.single().login)
    }

    @Test
    fun theSheetShowsOneRowANameInTheOrderNamesComeFirst() {
        StartCommand.launchMain()
        fun option(id: String, name: String, approval: String) = ApprovalActionModel(id, name, name, approvalId = approval)
        val sheet = ApprovalsBottomSheetViewModel(listOf(option("1", "Согласовать", "A"), option("2", "Отклонить", "A"),
            option("3", "Согласовать", "B")), "Действия", "2 согласования", true)
        StartCommand.waitUntil("the rows") { sheet.actionOptions.value.isNotEmpty() }
        assertEquals(listOf("Согласовать" to listOf("A", "B"), "Отклонить" to listOf("A")),
            sheet.actionOptions.value.map { row -> row.title to row.actions.map { it.approvalId } })
    }

    @Test
    fun theSelectionModeSelectsByTapOrAllAndEndsCleared() {
        StartCommand.server()
        StartCommand.launchMain()
        val model = ApprovalsViewModel().also { it.onAppear() }
        StartCommand.waitUntil("the approvals") { model.itemsState.value.size == 2 }
        fun selected(vararg expected: Boolean) =
            StartCommand.waitUntil("the selection ${expected.toList()}") { model.itemsState.value.map { it.isSelected } == expected.toList() }

        model.onSelect(false, SelectionMode.APPROVE)
        assertEquals(true, model.isLoading2.value)
        model.approveItem(model.itemsState.value[1], 1)
        selected(false, true)
        model.updateSelectionMode(SelectionMode.Select)
        selected(true, true)
        StartCommand.waitUntil("all selected") { model.combinedApprovals.value }

        model.cancelSelect()
        assertEquals(false, model.isLoading2.value)
        selected(false, false)
    }
}
