package pages.forms

/**
 * actions is mutable, and as a constructor property it affects equals, hashCode and copy.
 */
data class FormScreenParameters(
        val hasTabs: Boolean = false,
        val hasSearch: Boolean = true,
        val hasFilters: Boolean = false,
        val hasFiltersButton: Boolean = true,
        val topBarShrinkEnabled: Boolean = true,
        val searchPlaceholder: String = "Поиск",
        var actions: List<NavBarAction> = emptyList(),
        val tabsBehavior: FormCaption = FormCaption.Fixed,
        val tabsPlacement: TabsPlacement = TabsPlacement.Top,
        val hasSpacingAfterNavBar: Boolean = true,
        val style: HeaderStyle = HeaderStyle.Classic
) {
    /** The parameters with only the bar's action buttons set (the department screen's name for [actions]). */
    constructor(actionButtons: List<NavBarAction>) : this(actions = actionButtons)
}
