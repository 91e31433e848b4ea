/*
 * Wraps one of eight no-argument actions, chosen by caseIndex, with receiver, index and payload as
 * untyped inputs that each case casts to the types it needs. The actions select an approval search
 * result, toggle a form option, remove a chat attachment, build an array of g_2 values, create a
 * BoundQuery, approve an item, pass an index and a b_2 to a member of an m, or add a selection to
 * a form filter. Cases 0, 3 and 4 return a value; the rest return Unit.
 */
package app.keyed

import androidx.compose.runtime.State
import app.approvals.models.DetailedApprovalModel
import app.db.BoundQuery
import app.db.DatabaseHelper
import app.files.model.FileItem
import app.forms.serialization.FormFilterModel
import ei.j_2
import ej.c0_2
import hn.g_2
import hn.k_2
import java.io.IOException
import jn.x_2
import kotlinx.coroutines.flow.update
import selection.withSelection
import app.slots.b_2
import app.slots.m
import viewmodels.approvals.ApprovalsViewModel
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormSearchableViewModel
import viewmodels.messaging.ChatViewModel

class ViewModelActionFunction(
    val receiver: Any?,
    val index: Int,
    val payload: Any?,
    val caseIndex: Int
) : Function0<Any> {

    /**
     * Same fields with index and payload swapped in the argument list.
     */
    constructor(receiver: Any?, payload: Any?, index: Int, caseIndex: Int) :
        this(receiver, index, payload, caseIndex)

    /**
     * Fixes caseIndex to 3, with the prefix as receiver and the descriptor as payload.
     */
    constructor(index: Int, prefix: String, descriptor: x_2) : this(prefix, index, descriptor, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val viewModel = receiver as ApprovalsViewModel
                val selectedArg = payload as Boolean?
                val searchResults = viewModel.searchResults
                val currentItem = searchResults.value[index]
                // A null payload toggles the flag, while true or false sets it. For example, a
                // null payload on a selected item gives a copy with isSelected false. Only the
                // copy is returned, and the list itself is not changed.
                currentItem.copy(isSelected = selectedArg ?: !searchResults.value[index].isSelected)
            }
            1 -> {
                val formSearchable = receiver as FormSearchableViewModel
                formSearchable.setOptionSelected(index, !(payload as FormFilterModel).isSelected)
                Unit
            }
            2 -> {
                val viewModel = receiver as ChatViewModel
                val files = payload as State<List<FileItem>>
                val platformFile = files.value[index]
                // remove drops only the first element equal to the file. A fresh list is built on
                // each attempt, so a retried update does not reuse an old copy.
                viewModel.attachments.update { currentValue ->
                    val newList = currentValue.toMutableList()
                    newList.remove(platformFile)
                    newList
                }
                Unit
            }
            3 -> {
                val prefix = receiver as String
                val descriptor = payload as x_2
                // Builds index elements named prefix + "." + descriptor.e[i], so e must hold at
                // least index entries.
                Array<g_2>(index) { i ->
                    j_2.g(prefix + "." + descriptor.e[i], k_2.e, arrayOf<g_2>())
                }
            }
            4 -> {
                val rawQuery = receiver as String
                val helper = payload as DatabaseHelper
                BoundQuery(rawQuery, helper.getDatabase(), index)
            }
            5 -> {
                (receiver as ApprovalsViewModel).approveItem(payload as DetailedApprovalModel, index)
                Unit
            }
            6 -> {
                val connection = receiver as m
                val errorCode = payload as b_2
                try {
                    connection.w.q(index, errorCode)
                } catch (e: IOException) {
                    val protocolError = b_2.PROTOCOL_ERROR
                    connection.b(protocolError, protocolError, e)
                }
                Unit
            }
            else -> {
                val viewModel = receiver as FormFilterableViewModel
                val indexedItem = payload as c0_2<*>
                val position = indexedItem.a
                // The selection position comes from the indexed item's a, and index is passed to
                // withSelection with true.
                viewModel.filterState.update { state ->
                    state.copy(selections = withSelection(state.selections, position, true, index))
                }
                Unit
            }
        }
    }
}
