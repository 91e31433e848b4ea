/*
 * Encodes and decodes ImsLocationResponse, a ten-element location record whose items element is a
 * list of the same type, so one call can carry a whole nested location tree. descriptor fixes the
 * names and order. deserialize fills ten locals while a bitmask records which elements arrived.
 * serialize writes id and then each optional that is non-null or wanted as a default. The list
 * serializers for items and attributes come lazily from ImsLocationResponse.childSerializers at
 * indices 4 and 8, so that array, this descriptor and the constructor call must share one element
 * order.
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
internal object LocationResponseSerializer : GeneratedSerializer<ImsLocationResponse> {
	/**
	 * Ten elements, with only id required. decodeElementIndex reports positions in this order, and
	 * the when-branches and bit values below assume it.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.ims.ImsLocationResponse", this, 10)
		.apply {
			addElement("id", isOptional = false)
			addElement("parentId", isOptional = true)
			addElement("name", isOptional = true)
			addElement("tapLink", isOptional = true)
			addElement("items", isOptional = true)
			addElement("nestingLevel", isOptional = true)
			addElement("hasItems", isOptional = true)
			addElement("attributesTitle", isOptional = true)
			addElement("attributes", isOptional = true)
			addElement("isSearchMatch", isOptional = true)
		}

	override fun childSerializers(): Array<KSerializer<*>> {
		// This reads the companion property named childSerializers, not serializers as the
		// equipment classes use. Only slots 4 and 8 are dereferenced.
		val serializers = ImsLocationResponse.childSerializers
		// The array index equals the element index, and every optional element is wrapped nullable
		// because each defaults to null.
		return arrayOf(
			String.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			(serializers[4]!!.value as KSerializer<List<ImsLocationResponse>>).nullable,
			Int.serializer().nullable,
			Boolean.serializer().nullable,
			String.serializer().nullable,
			(serializers[8]!!.value as KSerializer<List<String>>).nullable,
			Boolean.serializer().nullable
		)
	}

	override fun deserialize(decoder: Decoder): ImsLocationResponse {
		val descriptor0: SerialDescriptor = descriptor
		val serializers = ImsLocationResponse.childSerializers
		// Bit 2^n marks element n: 1 id, 2 parentId, 4 name, 8 tapLink, 16 items, 32 nestingLevel,
		// 64 hasItems, 128 attributesTitle, 256 attributes, 512 isSearchMatch.
		var index = 0
		var field0: String? = null
		var field1: String? = null
		var field2: String? = null
		var field3: String? = null
		var field4: List<ImsLocationResponse>? = null
		var field5: Int? = null
		var field6: Boolean? = null
		var field7: String? = null
		var field8: List<String>? = null
		var field9: Boolean? = null
		val compositeDecoder = decoder.beginStructure(descriptor0)
		loop@ while (true) {
			// -1 ends the loop, and any number above 9 throws UnknownFieldException.
			when (val number = compositeDecoder.decodeElementIndex(descriptor0)) {
				-1 -> break@loop

				0 -> {
					field0 = compositeDecoder.decodeStringElement(descriptor0, 0)
					index = index or 1
				}

				1 -> {
					field1 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 1, String.serializer(), field1)
					index = index or 2
				}
				2 -> {
					field2 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 2, String.serializer(), field2)
					index = index or 4
				}

				3 -> {
					field3 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 3, String.serializer(), field3)
					index = index or 8
				}

				4 -> {
					// items decodes through the slot-4 list serializer, which decodes each child
					// location in turn, so every nesting level adds another nested decode.
					field4 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 4, serializers[4]!!.value as KSerializer<List<ImsLocationResponse>>, field4)
					index = index or 16
				}

				5 -> {
					field5 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 5, Int.serializer(), field5)
					index = index or 32
				}

				6 -> {
					field6 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 6, Boolean.serializer(), field6)
					index = index or 64
				}

				7 -> {
					field7 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 7, String.serializer(), field7)
					index = index or 128
				}

				8 -> {
					// attributes is a list of strings built by the slot-8 serializer. The current
					// value is handed back if the key repeats.
					field8 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 8, serializers[8]!!.value as KSerializer<List<String>>, field8)
					index = index or 256
				}

				9 -> {
					field9 = compositeDecoder.decodeNullableSerializableElement(descriptor0, 9, Boolean.serializer(), field9)
					index = index or 512
				}

				else -> throw UnknownFieldException(number)
			}
		}
		compositeDecoder.endStructure(descriptor0)
		// "id" is the only required element
		if (1 != (index and 1)) {
			// Input holding only "name" leaves index = 4, and 4 and 1 = 0, so this throws. The !!
			// below is never reached without an id.
			throwMissingFieldException(index, 1, descriptor0)
		}
		// Arguments are positional in descriptor order 0 to 9, so a change to the constructor must
		// be mirrored here and in the descriptor.
		return ImsLocationResponse(field0!!, field1, field2, field3, field4, field5, field6, field7, field8, field9)
	}

	override fun serialize(encoder: Encoder, value: ImsLocationResponse) {
		val descriptor0: SerialDescriptor = descriptor
		val compositeEncoder = encoder.beginStructure(descriptor0)
		val serializers = ImsLocationResponse.childSerializers
		// id is written unconditionally. The checks below drop null optionals unless
		// shouldEncodeElementDefault asks for defaults, so with defaults off a location holding
		// only id encodes with a single element.
		compositeEncoder.encodeStringElement(descriptor0, 0, value.id)
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 1) || value.parentId != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 1, String.serializer(), value.parentId)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 2) || value.name != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 2, String.serializer(), value.name)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 3) || value.tapLink != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 3, String.serializer(), value.tapLink)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 4) || value.items != null) {
			// Each nested child location in items is written through the slot-4 list serializer.
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 4, serializers[4]!!.value as KSerializer<List<ImsLocationResponse>>, value.items)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 5) || value.nestingLevel != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 5, Int.serializer(), value.nestingLevel)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 6) || value.hasItems != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 6, Boolean.serializer(), value.hasItems)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 7) || value.attributesTitle != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 7, String.serializer(), value.attributesTitle)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 8) || value.attributes != null) {
			// The cast holds because slot 8 is read as the list-of-strings serializer for
			// attributes, the same one deserialize uses.
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 8, serializers[8]!!.value as KSerializer<List<String>>, value.attributes)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor0, 9) || value.isSearchMatch != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor0, 9, Boolean.serializer(), value.isSearchMatch)
		}
		// Pairs with beginStructure above. It runs after all ten elements have been considered,
		// whether they were written or skipped.
		compositeEncoder.endStructure(descriptor0)
	}
}
