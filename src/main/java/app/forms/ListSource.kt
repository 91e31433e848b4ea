package app.forms

/** Which way, or from which store, a list page is read. */
enum class ListSource {
    First,
    Second,
    Up,
    Down,
}
