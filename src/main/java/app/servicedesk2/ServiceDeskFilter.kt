package app.servicedesk2

import kotlinx.serialization.json.JsonElement

/**
 * One filter group of the applications list's configuration: its filter definitions (a list of
 * FormFilterModel) as they come, decoded by the list's view model (FormSearchableViewModel.applyFilters).
 */
typealias ServiceDeskFilter = JsonElement
