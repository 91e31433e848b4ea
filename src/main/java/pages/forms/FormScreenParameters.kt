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
        val style: HeaderStyle = HeaderStyle.Classic,
        // The Smart ITSM screens' names: the search, filter and add button shown, and the search's hint.
        val showSearch: Boolean = hasSearch,
        val showFilter: Boolean = hasFilters,
        val showFab: Boolean = false,
        val additionalInfoText: String? = null,
        // The searchable screen's header: its tabs and its actions shown (both hidden while a search or a filter is on).
        val showTabs: Boolean = hasTabs,
        val showActions: Boolean = true,
) {
    /** The parameters with only the bar's action buttons set (the department screen's name for [actions]). */
    constructor(actionButtons: List<NavBarAction>) : this(actions = actionButtons)

    /** Where the tabs stand, under the searchable top bar's name. */
    val tabsPosition: TabsPlacement get() = tabsPlacement

    /** The bar's actions, under the Smart ITSM work details' name. */
    var navBarActions: List<NavBarAction>
        get() = actions
        set(value) { actions = value }
}
