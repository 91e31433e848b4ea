package events

/**
 * Marks the items a view model holds as it is created; the list is empty at creation.
 */
data class ItemMarkerE(val items: List<Any?>, val source: Any?) : EntityInput
