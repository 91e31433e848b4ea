package app.home

/**
 * Default shows the home tabs; Search shows the search over them.
 */
enum class ContentState {
    Default,
    Search
}
