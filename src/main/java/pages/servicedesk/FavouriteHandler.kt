package pages.servicedesk

import kotlin.jvm.internal.Ref
import app.callerid.ViewModelActionCoroutine
import servicedesk2.BlueprintModel
import viewmodels.base.BaseViewModel
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel

// Mode 0 launches the action for a query string, any other mode toggles the favourite flag of the item at an index.
class FavouriteHandler(val viewModel: ServiceDeskFavouriteViewModel, val mode: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val query = obj as String
                BaseViewModel.launchIo(viewModel, ViewModelActionCoroutine(viewModel, query, null, 15))
            }
            else -> {
                // index must be within the current list, otherwise list[index] throws.
                val index = obj as Int
                val items = viewModel.items
                // If items changes between the read and compareAndSet, the toggle is redone on the
                // newer list, so a concurrent update is not lost.
                do {
                    val current = items.value
                    // The list is copied so the published list is never changed in place.
                    val list = current.toMutableList()
                    val toggled = Ref.ObjectRef<BlueprintModel>()
                    toggled.element = list[index]
                    val item = toggled.element
                    toggled.element = BlueprintModel.copyWithFavourite(item, !item.isFavourite)
                    list[index] = toggled.element
                    BaseViewModel.launchIo(viewModel, ViewModelActionCoroutine(viewModel, toggled, null, 16))
                } while (!items.compareAndSet(current, list))
            }
        }
    }
}
