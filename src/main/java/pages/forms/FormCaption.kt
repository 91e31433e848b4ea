package pages.forms

/** How a form screen's tabs behave as the list scrolls (FormScreenParameters.tabsBehavior). */
enum class FormCaption {
    Fixed,
}
