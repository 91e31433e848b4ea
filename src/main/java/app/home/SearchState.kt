package app.home

/**
 * The state of a home search: waiting for a query, or finished with nothing found.
 */
enum class SearchState {
    ReadyForSearch,
    NoSearchResults
}
