package app.home

/**
 * The home screen's tabs, in the order the pager pages through them.
 */
enum class HomeTab {
    Firefighting,
    Main,
    News;

    companion object {
        fun fromOrdinal(ordinal: Int): HomeTab = entries[ordinal]
    }
}
