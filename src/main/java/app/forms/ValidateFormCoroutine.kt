/*
 * Loads items, and groups when a refresh is due. Nothing loads on a route entry.
 */
package app.forms

import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

internal suspend fun FormSearchableViewModel.validateForm(index: Int, arg: ServiceLocator) {
    if (isRouteEntry) {
        return
    }
    if (index == 0) groupIndexFlow.value = 0
    loadItems(arg)
    if (isRefresh()) loadGroups(arg)
}
