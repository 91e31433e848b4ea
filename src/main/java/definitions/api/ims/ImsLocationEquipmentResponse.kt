/*
 * Defines a location's equipment response: an id, optional horizontal and vertical unit counts, an
 * optional unitsDirection, and a list of equipment. LocationEquipmentResponseSerializer fetches
 * its non-built-in element serializers from the companion array at indices 3 and 4.
 */
package definitions.api.ims

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

@Serializable
data class ImsLocationEquipmentResponse(
	@SerialName("id") val id: String,
	@SerialName("unitsHorizontalCount") val unitsHorizontalCount: Int? = null,
	@SerialName("unitsVerticalCount") val unitsVerticalCount: Int? = null,
	@SerialName("unitsDirection") val unitsDirection: ArrowPlacement? = null,
	@SerialName("equipment") val equipment: List<ImsLocationEquipment>? = null
) {
	/**
	 * Index 3 serves unitsDirection and index 4 serves equipment. Indices 0 to 2 stay null because
	 * those elements use String and Int serializers directly. A new property needs a slot at the
	 * same position as its element index.
	 */
	companion object {
		// Lazily created element serializers, indexed by element position
		internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
			null,
			null,
			null,
			lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<ArrowPlacement>() },
			lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImsLocationEquipment.serializer()) }
		)
	}
}
