/*
 * Immutable state for the incident list, its groups, and its load and error flags.
 */
package app.firefighting

/**
 * count defaults to items.size only at construction, so copy() with new items keeps the previous
 * count unless count is passed too.
 */
data class FirefightingIncidentsState @JvmOverloads constructor(
    val items: List<FirefightingIncidentSummaryModel> = emptyList(),
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val hasError: Boolean = false,
    val groups: List<FirefightingIncidentGroupModel> = emptyList(),
    val count: Int = items.size
)
