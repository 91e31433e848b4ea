package pages.servicedesk

import viewmodels.servicedesk.ServiceDeskSectionViewModel

// Mode 0 sets the refreshing flag, any other mode sets the search query.
class SectionStateSetter(val model: ServiceDeskSectionViewModel, val mode: Int) : (Any?) -> Unit {
    /**
     * A wrong type, or null, throws ClassCastException because both casts are non-null.
     */
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val refreshing = obj as Boolean
                model.isRefreshing.value = refreshing
            }
            else -> {
                val query = obj as String
                model.searchQuery.value = query
            }
        }
    }
}
