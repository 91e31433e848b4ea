/*
 * Builds zero-argument actions that act on one index of a target, picked by a selector. The
 * actions include removing a file from a print model, toggling a search-result entry, launching
 * form or refresh jobs, and removing a slot. The three constructors differ in how they set the
 * selector: one fixes it to 1, one to 7, and one takes it as a parameter. invoke casts the target
 * to the type the branch expects, and branches that only cause side effects return Unit.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.material3.carousel.b
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

import app.usercard.UserCardModel
import app.tasks2.BaseFormAttribute
import app.coroutines.RefreshLambda
import app.slots.SlotsHolder
import app.slots.SlotsOption
import ej.ListUtils
import kotlin.jvm.internal.f0_2
import viewmodels.base.BaseViewModel
import viewmodels.home.HomeViewModel
import viewmodels.print.BasePrintViewModel
import viewmodels.print.PrintComputerViewModel
import viewmodels.print.PrintPhoneViewModel
import viewmodels.userCard.UserCardViewModel
import dashboard2.SearchResultsModel

class m private constructor(
    val selector: Int,
    val index: Int,
    val target: Any?
) : () -> Any? {

    /**
     * Fixes selector 1, which passes the index and the function target to b.
     */
    constructor(index: Int, target: () -> Any?) : this(1, index, target)

    constructor(target: Any?, index: Int, selector: Int) : this(selector, index, target)

    /**
     * Fixes selector 7, the slot-removal branch.
     */
    constructor(target: SlotsHolder, index: Int, option: SlotsOption) : this(7, index, target)

    override fun invoke(): Any? {
        val result = Unit
        return when (selector) {
            0 -> a(target as SelectableInfo, index)
            1 -> b(index, target as Function0<*>)
            2 -> {
                (target as BasePrintViewModel).removeFileAt(index)
                result
            }
            3 -> {
                val viewModel = target as HomeViewModel
                val i = index
                val flow = viewModel.searchResults
                // Optimistic update: builds a list from the current value, replaces entry i with
                // one whose isExpanded is flipped, and retries if the flow changed before
                // compareAndSet. For example, an entry at i with isExpanded false becomes true,
                // with id, title, isLoading and results kept. An out-of-range i throws from the
                // list access.
                do {
                    val value = flow.value
                    val arrayList = ListUtils.O1(value as List<*>)
                    val searchResultsModel = arrayList[i] as SearchResultsModel
                    val model =
                        SearchResultsModel(
                            searchResultsModel.id,
                            searchResultsModel.title,
                            searchResultsModel.isLoading,
                            !searchResultsModel.isExpanded,
                            searchResultsModel.results,
                        )
                    arrayList[i] = model
                } while (!flow.compareAndSet(value, arrayList))
                result
            }
            4 -> {
                val viewModel = target as PrintComputerViewModel
                // Starts one job for this model, carrying the index and tag 2. Branch 5 does the
                // same for the phone model.
                BaseViewModel.launchIo(viewModel, BaseFormAttribute(viewModel, index, null, 2))
                result
            }
            5 -> {
                val viewModel = target as PrintPhoneViewModel
                BaseViewModel.launchIo(viewModel, BaseFormAttribute(viewModel, index, null, 2))
                result
            }
            6 -> {
                val viewModel = target as UserCardViewModel
                val values = viewModel.actionsFlow.value as List<*>
                // V0 is given the index and the current actions list, and a null result makes the
                // whole branch do nothing.
                val userCardModel = ListUtils.V0(index, values) as UserCardModel?
                if (userCardModel != null) {
                    // The contact state is set before the four refresh jobs, tagged 3, 2, 0 and 1,
                    // are launched in that order, so each job is created after the new model is in
                    // place.
                    viewModel.contactState.value = userCardModel
                    BaseViewModel.launchIo(viewModel, RefreshLambda(viewModel, null, 3))
                    BaseViewModel.launchIo(viewModel, RefreshLambda(viewModel, null, 2))
                    BaseViewModel.launchIo(viewModel, RefreshLambda(viewModel, null, 0))
                    BaseViewModel.launchIo(viewModel, RefreshLambda(viewModel, null, 1))
                }
                result
            }
            7 -> {
                val slotsHolder = target as SlotsHolder
                val i = index
                // Locks on the holder, so this removal cannot interleave with other code that
                // locks the same holder. An index outside y throws.
                synchronized(slotsHolder) { slotsHolder.y.removeAt(i) }
                result
            }
            else -> LoremIpsum.a(target as f0_2, index)
        }
    }
}
