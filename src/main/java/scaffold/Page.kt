package scaffold

/**
 * A list page's switches (tabs, filters, the filters button, the bar shrinking on scroll) and its
 * search field's placeholder; [actions] are the buttons of its bar.
 */
class PageConfig(
    val hasTabs: Boolean,
    val hasFilters: Boolean,
    val hasFiltersButton: Boolean,
    val topBarShrinkEnabled: Boolean,
    val searchPlaceholder: String,
) {
    var actions: List<ToolbarAction> = emptyList()
}

/** A button of a page's bar: its icon and what a tap does. */
class ToolbarAction(val drawableId: Int, val onTap: () -> Unit)
