// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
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

/**
 * Implementing GeneratedSerializer lets the runtime query childSerializers. The object reads and
 * writes the four ImsLocationEquipmentGroup properties as elements 0 to 3.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LocationEquipmentGroupSerializer : GeneratedSerializer<ImsLocationEquipmentGroup> {
	/**
	 * Element names and order here must match the when-branches in deserialize and the index
	 * arguments in serialize. Only element 0 is marked required.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.ims.ImsLocationEquipmentGroup", this, 4)
		.apply {
			addElement("id", isOptional = false)
			addElement("label", isOptional = true)
			addElement("counter", isOptional = true)
			addElement("equipment", isOptional = true)
		}

	override fun childSerializers(): Array<KSerializer<*>> {
		val serializers = ImsLocationEquipmentGroup.serializers
		// Element 3 comes from the companion's lazy slot and is made nullable because equipment
		// defaults to null. The !! holds only while that slot stays non-null.
		return arrayOf(String.serializer(), String.serializer().nullable, Int.serializer().nullable, (serializers[3]!!.value as KSerializer<List<ImsLocationEquipment>>).nullable)
	}

	override fun deserialize(decoder: Decoder): ImsLocationEquipmentGroup {
		val descriptor0: SerialDescriptor = descriptor
		val serializers = ImsLocationEquipmentGroup.serializers
		// index is a bitmask of elements seen: 1 for id, 2 for label, 4 for counter, 8 for
		// equipment. Input holding only id and counter leaves index = 1 or 4 = 5.
		var index = 0
		var field0: String? = null
		var field1: String? = null
		var field2: Int? = null
		var field3: List<ImsLocationEquipment>? = null
		val compositeDecoder = decoder.beginStructure(descriptor0)
		loop@ while (true) {
			// decodeElementIndex returns -1 once the structure is exhausted, which ends the loop.
			// Any index outside 0..3 throws UnknownFieldException.
			when (val number = compositeDecoder.decodeElementIndex(descriptor0)) {
				-1 -> break@loop

				0 -> {
					field0 = compositeDecoder.decodeStringElement(descriptor0, 0)
					index = index or 1
				}

				1 -> {
					// The current field value is passed as the previous value, so a key that
					// repeats is decoded with the earlier result available to the decoder.
					field1 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 1, String.serializer(), field1)
					index = index or 2
				}

				2 -> {
					field2 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 2, Int.serializer(), field2)
					index = index or 4
				}

				3 -> {
					field3 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 3, serializers[3]!!.value as KSerializer<List<ImsLocationEquipment>>, field3)
					index = index or 8
				}

				else -> throw UnknownFieldException(number)
			}
		}
		// Closes the structure opened by beginStructure before the required-field check runs.
		compositeDecoder.endStructure(descriptor0)
		// "id" is the only required element
		if (1 != (index and 1)) {
			// The bitmask of seen elements and the required mask 1 are passed so the error can
			// name the missing element from the descriptor.
			throwMissingFieldException(index, 1, descriptor0)
		}
		// field0 is non-null here because bit 1 is set only right after decodeStringElement
		// assigns it.
		return ImsLocationEquipmentGroup(field0!!, field1, field2, field3)
	}

	override fun serialize(encoder: Encoder, value: ImsLocationEquipmentGroup) {
		val descriptor0: SerialDescriptor = descriptor
		val compositeEncoder = encoder.beginStructure(descriptor0)
		val serializers = ImsLocationEquipmentGroup.serializers
		// id is always written. Each optional element is written only when it is non-null or the
		// encoder asks for default values, so a null label with defaults off leaves out the key.
		compositeEncoder.encodeStringElement(descriptor0, 0, value.id)
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 1) || value.label != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 1, String.serializer(), value.label)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 2) || value.counter != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 2, Int.serializer(), value.counter)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 3) || value.equipment != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 3, serializers[3]!!.value as KSerializer<List<ImsLocationEquipment>>, value.equipment)
		}
		compositeEncoder.endStructure(descriptor0)
	}
}
