/*
 * Dispatches a single-argument callback on an id fixed at construction. With id 0 the argument is
 * a query that loads a service, and with id 1 it is a template index whose favourite flag is
 * toggled and saved. Any other id stores the argument as the search query. An argument of the
 * wrong type for the id fails its cast at runtime.
 */
package pages.servicedesk

import kotlinx.coroutines.flow.updateAndGet
import viewmodels.servicedesk.ServiceDeskServiceViewModel

class ServiceDeskServiceCallback(
    private val viewModel: ServiceDeskServiceViewModel,
    private val id: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (id) {
            0 -> {
                val query = p1 as String
                viewModel.execute { viewModel.loadService(query) }
            }

            1 -> {
                // An index outside the list throws from inside updateAndGet.
                val index = p1 as Int
                // Flips the favourite flag of the template at the given index and persists the change
                val updated = viewModel.templates.updateAndGet { list ->
                    list?.toMutableList()?.also { updatedList ->
                        var t = updatedList[index]
                        // copy keeps every other field and only inverts favourite, for example
                        // false becomes true.
                        t = t.copy(favourite = !t.favourite)
                        updatedList[index] = t
                    }
                }
                // The list read back is the one just written, so updateFavourite receives the
                // flipped flag; when the list is null, nothing is persisted.
                updated?.get(index)?.let { t -> viewModel.execute { viewModel.updateFavourite(t) } }
            }

            else -> {
                // Any id other than 0 or 1 falls through to here.
                val query = p1 as String
                viewModel.searchQuery.value = query
            }
        }
    }
}
