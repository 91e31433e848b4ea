package pages.forms

/**
 * How a form screen's header is drawn: the plain bar, the classic bar, a header that collapses with the list, or a
 * bar over the secondary background (the searchable top bar then draws no colour of its own).
 */
enum class HeaderStyle {
    Classic,
    Parallax,
    Plain,
    SecondaryBackground,
}

/** The searchable top bar's name for the header's style (FormScreenParameters.style). */
typealias FormStyle = HeaderStyle
