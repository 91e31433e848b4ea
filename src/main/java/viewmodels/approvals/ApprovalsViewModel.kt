/*
 * Drives the approvals list. The tabs are the systems that the approvals service lists, plus an
 * all-approvals filter. Each page load fetches one tab's approvals, puts each approval's initiator
 * on it, and filters the approvals by the search words. The items live in the base's itemsState,
 * and selection is a flag on each item that is changed through updateItemAt. isLoading2 serves as
 * the selection-mode flag: while it is true, tapping a row toggles that row; otherwise the tap
 * opens the approval's page.
 */
package viewmodels.approvals

import analysis.AlertLevel
import analysis.NavigationRoute
import androidx.compose.runtime.mutableStateOf
import app.data.response.ApprovalsBottomSheet
import app.data.response.BaseEnumType
import pages.approvals.ApprovalResultAction
import app.keyed.SelectionMode
import approvals.allApprovalsFilter
import app.forms.FormState
import app.forms.ListQuery
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.supervisorScope
import app.approvals.models.DetailedApprovalModel
import app.navigation.types.AlertConfig
import ru.telvolin.app.images.SharedResourcesImages
import scopes.scopeOf
import app.sheets.CardItem
import app.sheets.ContentStateHolder
import app.sheets.InfoItem
import app.sheets.ViewState
import form.FormTabGroup
import app.state.TextUtils2
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ApprovalsViewModel :
    FormSearchableViewModel<DetailedApprovalModel>() {

    val isLoading2 = createState(false)
    /** The approvals of the shown tab that are selected. */
    val selectedApprovals = itemsState.map { items -> items.filter { it.isSelected } }
    val isRefreshing = createState(false)
    val isRefreshingFlow = isRefreshing.asStateFlow()
    val isLoadingFlow = isLoading2.asStateFlow()
    /**
     * Mirrors itemsState as a StateFlow that starts empty.
     */
    val filteredApprovals = itemsState.map { items ->
        if (items.isEmpty()) emptyList() else items
    }.stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, emptyList())

    val searchResults = filteredApprovals.map { approvals -> approvals }
        .stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, emptyList())

    /**
     * True when every item is selected. An empty list also gives true, because 0 == 0.
     */
    val combinedApprovals =
        itemsState.combine(selectedApprovals) { approvals, selectedId ->
            approvals.size == selectedId.size
        }.stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, false)

    /**
     * Every list maps to SelectAll.
     */
    val selectionMode = filteredApprovals.map { SelectionMode.SelectAll }
        .stateIn(scopeOf(scopeOwner), SharingStarted.Eagerly, SelectionMode.SelectAll)


    /**
     * A CardItem from the base is replaced by the not-found card, whatever its content; any other
     * state passes through unchanged.
     */
    override fun defaultState(): ViewState {
        // The base reports an empty list as ContentStateHolder.empty: the plain info screen, which the approvals' text fills.
        val base = super.defaultState().let { if (it === ContentStateHolder.empty) InfoItem() else it }
        return if (base is InfoItem) base.copyWith(
            "Нет ожидающих\nсогласований", "", SharedResourcesImages.no_approvals, true
        ) else if (base is CardItem) CardItem(
            title = "Согласование не найдено",
            description = "Проверьте, всё ли верно в запросе",
            iconRes = SharedResourcesImages.nothing_found
        ) else base
    }

    /**
     * Selection mode is switched off and every current item is deselected before the new page
     * replaces them.
     */
    override suspend fun fetchPage(f: ServiceLocator, b: ListQuery): FormState {
        isLoading2.value = false
        setAllSelected(false)
        return FormState().apply {
            items = fetchApprovals(b)
        }
    }


    /**
     * The tabs are each system from fetchPartsList, followed by allApprovalsFilter last; each
     * becomes a FormTabGroup of its enumValue and description.
     */
    override suspend fun fetchAll(f: ServiceLocator) {
        val filters = listOf(allApprovalsFilter)
        val filterOptions = f.approvalsService.fetchPartsList()
        setGroups(
            (filterOptions + filters).map { FormTabGroup(it.enumValue, it.description) })
    }

    suspend fun fetchApprovals(
        b: ListQuery,
    ): List<DetailedApprovalModel> {
        // Stays empty, and is returned empty, when the query has no group.
        var result = emptyList<DetailedApprovalModel>().toList()
        // The alert config passed here asks for toast-level alerts.
        runWithState(AlertConfig().apply { level = AlertLevel.Toast }) {
            // Before the systems are known there is no tab to load.
            if (!b.group.isNullOrEmpty()) result = it.approvalsService.fetchInfoList(BaseEnumType(b.group!!, ""))
            // Each initiator is loaded by login and put on its approvals, whose search reads the initiator's name.
            val logins = result.mapNotNull { approval -> approval.initiatorLogin }.distinct()
            val approvals = result.toMutableList()
            // Users are requested only when there is at least one login, and each login appears
            // only once. For example, three approvals raised by two initiators give two logins.
            if (logins.isNotEmpty()) it.api.apiClient.getUsers(logins)
                .forEach(ApprovalInitiatorLambda(approvals, CompletableDeferred<Unit>())::invoke)
            // A blank search keeps every approval.
            result = if (b.search.isBlank()) approvals else filterApprovals(this, it, b.search, approvals)
        }
        return result
    }

    companion object {
        @JvmStatic
        suspend fun filterApprovals(
            model: ApprovalsViewModel,
            f: ServiceLocator,
            s: String,
            list: List<DetailedApprovalModel>
        ): List<DetailedApprovalModel> {
            supervisorScope { }
            // An item stays when any one of its title, description, initiator login or initiator
            // full name passes containsAllWords for the query.
            return list.filter { item: DetailedApprovalModel -> TextUtils2.containsAllWords(item.title, s) || TextUtils2.containsAllWords(item.description, s) || TextUtils2.containsAllWords(item.initiatorLogin, s) || TextUtils2.containsAllWords(item.initiator?.fullName, s) }.toList()
        }
    }

    /**
     * i is the row's index in itemsState, which updateSelectionAt uses.
     */
    fun approveItem(approval: DetailedApprovalModel, i : Int) {
        if(isLoading2.value) {
            updateSelectionAt(i) { selected -> !selected }
        } else {
            launchIo { runWithState { it.navigation.navigate(NavigationRoute.approvalByIdRoute.withId(approval.id)) } }
        }
    }


    fun setAllSelected(selected: Boolean) {
        // Walks a copy of the current list so that each index is updated once, even while
        // itemsState changes.
        itemsState.value.toList().forEachIndexed { i, _ ->
            updateSelectionAt(i) { selected }
        }
    }

    /** Sets the selection flag of the approval at [index] to what [select] makes of it. */
    fun updateSelectionAt(index: Int, select: (Boolean) -> Boolean) {
        // The current item at index is copied with its flag replaced, and the copy is written back
        // at the same index.
        updateItemAt(index) { getCurrentItems()[index].let { it.copy(isSelected = select(it.isSelected)) } }
    }

    /** The top bar's "Согласовать" turns the selection mode on; another mode is applied to the list. */
    fun onSelect(allSelected: Boolean, mode: SelectionMode) {
        if (mode == SelectionMode.APPROVE) ApprovalResultAction(this, mutableStateOf(!isLoading2.value), 0)()
        else updateSelectionMode(mode)
    }

    /** The selection bar's close button: the selection mode ends, nothing stays selected. */
    fun cancelSelect() = ApprovalResultAction(this, mutableStateOf(isLoading2.value), 0)()

    fun updateSelectionMode(mode: SelectionMode) = ApprovalResultAction(this, mutableStateOf(mode), 1)()

    /**
     * The decision sheet for the selected approvals: their actions (one row a name), with the count
     * as its subtitle; once a decision is sent, the list loads again.
     */
    fun showActions() {
        // Reads the selection straight from itemsState; with nothing selected, no sheet opens.
        val selected = itemsState.value.filter { it.isSelected }
        if (selected.isEmpty()) return
        // The count followed by the word form that pluralize picks from the three given; for 3
        // this is "3 " and that form.
        val phrase = selected.size.toString() + " " + TextUtils2.pluralize(selected.size, "согласование", "согласования", "согласований")
        launchIo {
            // The sheet gets every selected approval's actions flattened together, with mass mode
            // on. Its send therefore routes one chosen action name to each approval whose option
            // has that name.
            runWithState { locator ->
                locator.dialog.showTitledDialog("", null, ApprovalsBottomSheet(selected.flatMap { it.actions }, "Действия", phrase, true) {
                    launchIo { renderState(app.data.response.FilterAction.Pull, null) }
                })
            }
        }
    }
}
