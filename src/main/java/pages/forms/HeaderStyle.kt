package pages.forms

/** How a form screen's header is drawn: the plain bar, the classic bar, or a header that collapses with the list. */
enum class HeaderStyle {
    Classic,
    Parallax,
    Plain,
}
