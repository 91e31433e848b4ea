package pages.forms

/** Where a form screen's tabs stand: above the list or at the bottom of the screen. */
enum class TabsPlacement {
    Top,
    Bottom,
}
