package app.data.response

/** Which way a list was last scrolled: Up when its content moved up (the user scrolled down the list). */
enum class ScrollDirection {
    Up,
    Down,
}
