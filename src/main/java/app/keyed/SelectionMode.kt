package app.keyed

/**
 * What the approvals' selection button does when tapped, with the label it shows: select every
 * approval of the list, or clear the selection. APPROVE is the top bar's "Согласовать", which turns
 * the selection mode on.
 */
open class SelectionMode(val label: String) {
    object Select : SelectionMode("Выбрать все")
    object Unselect : SelectionMode("Сбросить")

    companion object {
        @JvmField val SelectAll: SelectionMode = Select
        @JvmField val Reset: SelectionMode = Unselect
        @JvmField val APPROVE: SelectionMode = SelectionMode("Согласовать")
    }
}
