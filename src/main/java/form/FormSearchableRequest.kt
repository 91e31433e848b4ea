package form

import kotlinx.serialization.Serializable

/**
 * Requests a searchable element based on a search query.
 */
@Serializable
public data class FormSearchableRequest(
    /**
     * Offset to start the search at
     */
    val offset: Int? = null,

    /**
     * Limit to restrict the number of results
     */
    val limit: Int? = null,

    /**
     * String to represent an item for pagination.
     */
    val anchorId: String? = null,

    /**
     * String to group items by.
     */
    val group: String? = null,

    /**
     * Search query
     */
    val searchQuery: String? = null,

    /**
     * Input for filters
     */
    val filters: List<FormFilterValue>? = null,

    /**
     * Additional parameters
     */
    val parameters: Map<String, String>? = null
)
