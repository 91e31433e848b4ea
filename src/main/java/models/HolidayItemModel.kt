/*
 * Describes one marked date range with nullable bounds, text, theme colours, type and priority;
 * both text-colour getters are computed from labelColor on each read.
 */
package models

import app.files.model.ThemeColor
import definitions.api.directory.ItemType
import kotlinx.datetime.LocalDate

data class HolidayItemModel(
    val from: LocalDate?,
    val to: LocalDate?,
    val description: String?,
    val label: String?,
    val backgroundColor: ThemeColor?,
    val labelColor: ThemeColor?,
    val type: ItemType?,
    val showPriority: Int?,
    val login: String?,
    val header: String?,
    val headerColor: ThemeColor?,
    val borderColor: ThemeColor?,
) {
    /** The colour of a marked day's number in the calendar: the label's. */
    val textColor: ThemeColor? get() = labelColor
    /**
     * Mirrors textColor: it is always labelColor and never a separate stored value.
     */
    val holidayTextColor: ThemeColor? get() = labelColor
}
