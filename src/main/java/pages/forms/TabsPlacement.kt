package pages.forms

/** Where a form screen's tabs stand: above the list or at the bottom of the screen. */
enum class TabsPlacement {
    Top,
    Bottom,
}

/** The searchable top bar's name for the tabs' place (FormScreenParameters.tabsPosition). */
typealias TabsPosition = TabsPlacement
