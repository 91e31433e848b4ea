/*
 * Fetches filter results for the searchable form view model within the given category. A nonzero
 * mode sends a fresh query. Mode 0 may first run a full fetch, then sizes the query to the list
 * already shown.
 */
package app.forms

import kotlin.math.max
import app.data.response.FilterAction
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

internal class FormSearchCoroutine(
    private val proc: FormSearchableViewModel,
    private val data: FilterAction?,
    val app: Int
) : suspend (ServiceLocator) -> Unit {

    override suspend operator fun invoke(app: ServiceLocator) {

        if (this.app != 0) {
            val q = ListQuery()
            q.category = this.data
            proc.fetchFilters(app, q)
        } else {
            val isBusy = proc.isBusy
            // The full fetch runs only when the model is ready or on its first load. isBusy is
            // raised around it, and isFirstLoad is cleared.
            if (proc.ready || proc.isFirstLoad) {
                isBusy.value = true
                proc.fetchAll(app)
                proc.isFirstLoad = false
                if (proc.currentRoute != null)
                    proc.syncRoute()
                isBusy.value = false
            }

            // Reload at least as many items as are currently shown
            val q = ListQuery()
            // For example, 12 items shown gives a page of 30, and 45 shown gives 45.
            q.setPaging(0, max(proc.getCurrentItems().size, 30))
            q.category = this.data

            proc.fetchFilters(app, q)
        }
    }
}
