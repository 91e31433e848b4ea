package app.data.response

/** Why a list is (re)loaded: the screen appeared, a pull to refresh, a search, a filter, a tab... */
enum class FilterAction {
    Appear,
    Pull,
    Search,
    Filter,
    Tab,
    Invalidate,
    Resume,
    Return,
}
