/*
 * Writes a value from a filter control into the filters of a searchable view model at one fixed
 * index. Kind 0 forwards a nullable check state. Any other kind turns a month request into a date
 * and stores it on that filter.
 */
package pages.forms

import app.util3.AppUtils
import conversions.toBirthDate
import kotlinx.coroutines.flow.update
import requests.AbsenceMonthRequest
import viewmodels.forms.FormFilterableViewModel
import viewmodels.forms.FormSearchableViewModel

/**
 * Callbacks de actualización del filtro en la posición [filterIndex], seleccionados por [kind].
 */
class FilterableFormUpdater(
    private val viewModel: FormSearchableViewModel<*>,
    private val filterIndex: Int,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val vm: FormFilterableViewModel = viewModel
        val i = filterIndex
        when (kind) {
            0 -> {
                vm.onFilterChecked(i, value as Boolean?)
            }

            else -> {
                val request = value as AbsenceMonthRequest?
                val date = if (request != null) {
                    toBirthDate(request, AppUtils.defaultTimeZone())
                } else {
                    null
                }
                // update may run its lambda more than once if the state changes concurrently, so
                // the lambda only copies and returns. A null request clears the date and sets
                // hasDate to false.
                vm.filtersState.update { st ->
                    val nl = st.filters.toMutableList()
                    val filter = nl[i]
                    nl[i] = filter.copy(hasDate = date != null, date = date)
                    st.copy(filters = FormFilterableViewModel.resolveFilters(i, nl))
                }
            }
        }
        return Unit
    }
}
