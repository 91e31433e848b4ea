/*
 * Serves as a one-argument callback tied to a ServiceDeskFavouriteViewModel, with its mode picking
 * the behaviour. In the toggle mode it swaps one entry of the view model's items for a copy with
 * the favourite flag flipped, then hands that copy to updateFavourite on the IO launcher.
 */
package pages.servicedesk

import kotlin.jvm.internal.Ref
import servicedesk2.ServiceDeskBlueprintModel
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel

// Mode 0 launches the action for a query string, any other mode toggles the favourite flag of the item at an index.
class FavouriteHandler(val viewModel: ServiceDeskFavouriteViewModel, val mode: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val query = (obj as ServiceDeskBlueprintModel).tapUrl
                viewModel.launchIo { viewModel.open(query) }
            }
            else -> {
                val index = obj as Int
                val items = viewModel.items
                val toggled = Ref.ObjectRef<ServiceDeskBlueprintModel>()
                // Retries until compareAndSet succeeds, so a concurrent change between read and
                // write makes the toggle reapply to the newer list rather than overwrite it.
                do {
                    val current = items.value
                    val list = current.toMutableList()
                    toggled.element = list[index]
                    val item = toggled.element
                    toggled.element = item.copy(favourite = !item.favourite)
                    list[index] = toggled.element
                } while (!items.compareAndSet(current, list))
                // Runs only after the swap succeeds, so the saved item matches the list entry.
                viewModel.launchIo { viewModel.updateFavourite(toggled.element) }
            }
        }
    }
}
