package app.ims.models

import app.forms.Identifiable

/**
 * A labelled group of equipment items.
 */
data class ImsLocationEquipmentGroupModel(
    override val id: String,
    val label: String?,
    val counter: Int?,
    val equipment: List<ImsLocationEquipmentModel>?,
) : Identifiable
