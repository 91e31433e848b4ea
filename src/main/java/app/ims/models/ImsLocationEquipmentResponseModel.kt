package app.ims.models

import definitions.api.ims.ArrowPlacement
import app.forms.Identifiable

/**
 * Response containing equipment listing at a location.
 */
data class ImsLocationEquipmentResponseModel(
    override val id: String,
    val equipment: List<ImsLocationEquipmentModel>?,
    val unitsHorizontalCount: Int,
    val unitsVerticalCount: Int,
    val unitsDirection: ArrowPlacement,
) : Identifiable
