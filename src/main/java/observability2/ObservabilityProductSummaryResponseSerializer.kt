/*
 * Converts ObservabilityProductSummaryResponse to and from an encoded structure of four indexed
 * elements (id, text, title and info), described by a descriptor built once in init. serialize
 * writes the elements in index order between a begin call and endStructure. deserialize reads
 * element indexes in a loop and records each one read as a bit in a mask. It then hands the values
 * and the mask to the decoding constructor, which rejects a missing id.
 */
package observability2

import androidx.datastore.preferences.protobuf.l1_2
import serialization.internal.GeneratedSerializer
import serialization.internal.PluginGeneratedSerialDescriptor
import serialization.internal.StringSerializer
import reflect.access.FieldAccessor
import reflect.access.PrimitiveEncoder
import reflect.access.PrimitiveReader
import serialization.descriptors.KSerializer
import serialization.descriptors.SerialDescriptor
import serialization.UnknownFieldException

object ObservabilityProductSummaryResponseSerializer :
    GeneratedSerializer<ObservabilityProductSummaryResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "definitions.api.observability.ObservabilityProductSummaryResponse",
            this,
            4
        )
        // The order of these calls fixes element indexes 0 to 3 used by serialize,
        // childSerializers and deserialize; only id is marked non-optional, matching the one
        // constructor parameter without a default.
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("text", true)
        serialDescriptor.addElement("title", true)
        serialDescriptor.addElement("info", true)
        descriptor = serialDescriptor
    }

    override fun serialize(
        encoder: PrimitiveEncoder,
        value: ObservabilityProductSummaryResponse
    ) {
        val descriptor = descriptor
        // Every element write below sits between this begin call and the endStructure call at the
        // end of the method.
        val compositeEncoder = encoder.beginCollectionFunction(descriptor)
        val id = value.id
        val info = value.info
        val title = value.title
        val text = value.text
        // id is written unconditionally since it has no default.
        compositeEncoder.encodeStringElement(descriptor, 0, id)
        // An optional element is skipped when it is null, its default, unless the encoder asks for
        // defaults; for example text = null with shouldEncodeElementDefault false emits nothing
        // for index 1.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || text != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 1, StringSerializer, text
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || title != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 2, StringSerializer, title
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || info != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor, 3, StringSerializer, info
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Entries line up with element indexes 0 to 3; index 0 is the plain string serializer, and the
     * three optional indexes pass it through l1_2.F.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer,
            l1_2.F(stringSerializer),
            l1_2.F(stringSerializer),
            l1_2.F(stringSerializer)
        )
    }

    override fun deserialize(decoder: PrimitiveReader): ObservabilityProductSummaryResponse {
        val descriptor = descriptor
        val compositeDecoder: FieldAccessor = decoder.beginStructure(descriptor)
        // Bits 1, 2, 4 and 8 record elements 0 to 3; reading only id and info gives seen = 1 or 8
        // = 9.
        var seen = 0
        var id: String? = null
        var text: String? = null
        var title: String? = null
        var info: String? = null
        var decoding = true
        while (decoding) {
            // An index of -1 ends the loop, indexes 0 to 3 map to id, text, title and info, and
            // any other index throws UnknownFieldException.
            val decodeElementIndex = compositeDecoder.getNumber(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            if (decodeElementIndex != 3) {
                                throw UnknownFieldException(decodeElementIndex)
                            }
                            // The value held so far for this index is passed in, and the result is
                            // cast back to String?.
                            info = compositeDecoder.readMessageField(
                                descriptor,
                                3,
                                StringSerializer,
                                info
                            ) as String?
                            seen = seen or 8
                        } else {
                            title = compositeDecoder.readMessageField(
                                descriptor,
                                2,
                                StringSerializer,
                                title
                            ) as String?
                            seen = seen or 4
                        }
                    } else {
                        text = compositeDecoder.readMessageField(
                            descriptor,
                            1,
                            StringSerializer,
                            text
                        ) as String?
                        seen = seen or 2
                    }
                } else {
                    // id is read as a plain string; bit 1 set here is the bit the constructor
                    // checks.
                    id = compositeDecoder.readString(descriptor, 0)
                    seen = seen or 1
                }
            } else {
                decoding = false
            }
        }
        // Runs once, after index -1 ends the loop and before the object is built.
        compositeDecoder.reset(descriptor)
        // Passing seen lets the constructor null out any optional element that never appeared and
        // throw when bit 1 is missing.
        return ObservabilityProductSummaryResponse(seen, id, text, title, info)
    }
}
