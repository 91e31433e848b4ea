/*
 * Defines an equipment group whose encoding goes through LocationEquipmentGroupSerializer, named
 * in the annotation. The companion's array gives that serializer its list serializer for
 * equipment, and only id is required.
 */
package definitions.api.ims

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LocationEquipmentGroupSerializer::class)
internal data class ImsLocationEquipmentGroup(
	@SerialName("id") val id: String,
	@SerialName("label") val label: String? = null,
	@SerialName("counter") val counter: Int? = null,
	@SerialName("equipment") val equipment: List<ImsLocationEquipment>? = null
) {
	/**
	 * Slot 3 matches the equipment element index. Slots 0 to 2 stay null because the serializer
	 * uses built-in String and Int serializers there and never reads them. PUBLICATION mode lets
	 * racing threads each build a value, but all of them see one published result.
	 */
	companion object {
		// Lazily created element serializers, indexed by element position
		internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
			null,
			null,
			null,
			lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ImsLocationEquipment.serializer()) }
		)
	}
}
