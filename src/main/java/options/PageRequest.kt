package options

/** One page of a list: the search text, the page size and the number of items before it. */
data class PageRequest(val searchQuery: String = "", val limit: Int = 60, val offset: Int = 0)
