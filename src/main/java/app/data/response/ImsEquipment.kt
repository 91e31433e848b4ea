/*
 * Pairs a location ID with an equipment ID as a SeparatorWidget.
 */
package app.data.response

data class ImsEquipment(
    val locationId: String,
    val equipmentId: String
) : SeparatorWidget
