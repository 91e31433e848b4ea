/*
 * Encodes and decodes ImsLocationEquipmentResponse as a five-element structure. deserialize
 * collects elements into locals in whatever order the format reports them and records each arrival
 * in a bitmask. serialize writes id and then each optional that is non-null or requested as a
 * default. The serializers for unitsDirection and equipment come lazily from the
 * ImsLocationEquipmentResponse companion at indices 3 and 4, so that array and this descriptor
 * must keep one element order. Decoding fails with a missing-field error when "id" is absent, and
 * with UnknownFieldException on an index outside 0..4.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package definitions.api.ims

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LocationEquipmentResponseSerializer : GeneratedSerializer<ImsLocationEquipmentResponse> {
	/**
	 * Five elements in this order, with isOptional = false only on "id". This matches the single
	 * required-bit check in deserialize.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.ims.ImsLocationEquipmentResponse", this, 5)
		.apply {
			addElement("id", isOptional = false)
			addElement("unitsHorizontalCount", isOptional = true)
			addElement("unitsVerticalCount", isOptional = true)
			addElement("unitsDirection", isOptional = true)
			addElement("equipment", isOptional = true)
		}

	override fun childSerializers(): Array<KSerializer<*>> {
		val serializers = ImsLocationEquipmentResponse.serializers
		// The array index equals the element index. Slots 3 and 4 are wrapped nullable because
		// those properties default to null.
		return arrayOf(String.serializer(), Int.serializer().nullable, Int.serializer().nullable, (serializers[3]!!.value as KSerializer<ArrowPlacement>).nullable, (serializers[4]!!.value as KSerializer<List<ImsLocationEquipment>>).nullable)
	}

	override fun deserialize(decoder: Decoder): ImsLocationEquipmentResponse {
		val descriptor0: SerialDescriptor = descriptor
		val serializers = ImsLocationEquipmentResponse.serializers
		// Element n sets bit 2^n, giving 1, 2, 4, 8 and 16. For example, id, unitsDirection and
		// equipment present gives 1 + 8 + 16 = 25, and 25 and 1 = 1 passes the check below.
		var index = 0
		var field0: String? = null
		var field1: Int? = null
		var field2: Int? = null
		var field3: ArrowPlacement? = null
		var field4: List<ImsLocationEquipment>? = null
		val compositeDecoder = decoder.beginStructure(descriptor0)
		loop@ while (true) {
			when (val number = compositeDecoder.decodeElementIndex(descriptor0)) {
				-1 -> break@loop

				0 -> {
					field0 = compositeDecoder.decodeStringElement(descriptor0, 0)
					index = index or 1
				}

				1 -> {
					field1 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 1, Int.serializer(), field1)
					index = index or 2
				}

				2 -> {
					field2 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 2, Int.serializer(), field2)
					index = index or 4
				}

				3 -> {
					// This unchecked cast holds because slot 3 builds
					// serializer<ArrowPlacement>().
					field3 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 3, serializers[3]!!.value as KSerializer<ArrowPlacement>, field3)
					index = index or 8
				}

				4 -> {
					// This cast holds because slot 4 builds
					// ListSerializer(ImsLocationEquipment.serializer()).
					field4 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 4, serializers[4]!!.value as KSerializer<List<ImsLocationEquipment>>, field4)
					index = index or 16
				}

				else -> throw UnknownFieldException(number)
			}
		}
		compositeDecoder.endStructure(descriptor0)
		// "id" is the only required element
		if (1 != (index and 1)) {
			// Input with only unitsHorizontalCount leaves index = 2, and 2 and 1 = 0, so this
			// throws before the !! below can fail.
			throwMissingFieldException(index, 1, descriptor0)
		}
		// Arguments are positional in descriptor order, so reordering the constructor parameters
		// must be mirrored here.
		return ImsLocationEquipmentResponse(field0!!, field1, field2, field3, field4)
	}

	override fun serialize(encoder: Encoder, value: ImsLocationEquipmentResponse) {
		val descriptor0: SerialDescriptor = descriptor
		val compositeEncoder = encoder.beginStructure(descriptor0)
		val serializers = ImsLocationEquipmentResponse.serializers
		// The optionals below follow one rule: a null value is skipped unless the encoder encodes
		// defaults.
		compositeEncoder.encodeStringElement(descriptor0, 0, value.id)
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 1) || value.unitsHorizontalCount != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 1, Int.serializer(), value.unitsHorizontalCount)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 2) || value.unitsVerticalCount != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 2, Int.serializer(), value.unitsVerticalCount)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 3) || value.unitsDirection != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 3, serializers[3]!!.value as KSerializer<ArrowPlacement>, value.unitsDirection)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 4) || value.equipment != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 4, serializers[4]!!.value as KSerializer<List<ImsLocationEquipment>>, value.equipment)
		}
		compositeEncoder.endStructure(descriptor0)
	}
}
