/*
 * Applies one kind of user input to a searchable view model on each call. Kinds 0 and 2 set
 * selectedIndex, kind 1 sets secondaryIndex, kind 3 sets filtersVisible and kind 4 sets
 * searchText. Any other kind reports whether results are non-empty. Changing an index after a
 * search has run clears the stored query, results and cursor, then searches again.
 */
package pages.forms

import viewmodels.forms.FormSearchableViewModel

/**
 * Callbacks de actualización de [FormSearchableViewModel], seleccionados por [kind].
 * Al cambiar una selección con una búsqueda ya hecha, se descarta y se vuelve a buscar.
 */
class SearchableFormUpdater(
    private val viewModel: FormSearchableViewModel<*>,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any =
        when (kind) {
            0 -> {
                val vm = viewModel
                val v = value as Int
                val flow = vm.selectedIndex
                // Only a real change resets the search: with selectedIndex 1 and hasSearched true,
                // passing 2 resets and searches, while passing 1 only rewrites the value. search
                // is called before the new index is written to the flow.
                if (flow.value != v && vm.hasSearched) {
                    vm.hasSearched = false
                    vm.prevSearchQuery = null
                    vm.prevSearchResults = null
                    vm.prevSearchCursor = null
                    vm.search(cleanPrevSearch = true)
                }
                flow.value = v
                Unit
            }

            1 -> {
                val vm = viewModel
                val v = value as Int
                val flow = vm.secondaryIndex
                if (flow.value != v && vm.hasSearched) {
                    vm.hasSearched = false
                    vm.prevSearchQuery = null
                    vm.prevSearchResults = null
                    vm.prevSearchCursor = null
                    vm.search(cleanPrevSearch = true)
                }
                flow.value = v
                Unit
            }

            2 -> {
                val vm = viewModel
                val v = value as Int
                val flow = vm.selectedIndex
                if (flow.value != v && vm.hasSearched) {
                    vm.hasSearched = false
                    vm.prevSearchQuery = null
                    vm.prevSearchResults = null
                    vm.prevSearchCursor = null
                    vm.search(cleanPrevSearch = true)
                }
                flow.value = v
                Unit
            }

            3 -> {
                val vm = viewModel
                // Every branch casts value to its expected type, so a null or mistyped value makes
                // the call throw.
                val v = value as Boolean
                vm.filtersVisible.value = v
                Unit
            }

            4 -> {
                val vm = viewModel
                val query = value as String
                vm.searchText.value = query
                Unit
            }

            else -> {
                // The result depends on results alone, which must hold a Collection for the cast
                // below to succeed.
                value as Boolean
                (viewModel.results.value as Collection<*>).isNotEmpty()
            }
        }
}
