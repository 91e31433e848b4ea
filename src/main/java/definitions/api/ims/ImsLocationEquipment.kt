/*
 * Declares a serializable equipment record that nests other equipment through children, so one
 * decoded value can hold a whole tree. Only "id" is required; every other key may be absent and
 * then decodes to null.
 */
package definitions.api.ims

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ImsLocationEquipment.serializer() for this class is what the group and response companions wrap
 * in ListSerializer for their equipment lists.
 */
@Serializable
data class ImsLocationEquipment(
	@SerialName("id") val id: String,
	@SerialName("title") val title: String? = null,
	@SerialName("subtitles") val subtitles: List<String>? = null,
	@SerialName("tapLink") val tapLink: String? = null,
	@SerialName("unitHorizontal") val unitHorizontal: Int? = null,
	@SerialName("unitVertical") val unitVertical: Int? = null,
	@SerialName("unitWidth") val unitWidth: Int? = null,
	@SerialName("unitHeight") val unitHeight: Int? = null,
	@SerialName("children") val children: List<ImsLocationEquipment>? = null,
	@SerialName("unitLabel") val unitLabel: String? = null,
	@SerialName("parentSlotNumber") val parentSlotNumber: Int? = null,
	@SerialName("bladesLabel") val bladesLabel: String? = null,
	@SerialName("hasSlots") val hasSlots: Boolean? = null,
	@SerialName("slots") val slots: Int? = null
)
