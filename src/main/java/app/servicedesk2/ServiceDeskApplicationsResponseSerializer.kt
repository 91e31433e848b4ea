/*
 * Converts ServiceDeskApplicationsResponse, a required list of ServiceDeskApplicationComplex items
 * plus an optional FormEmptyScreen, to and from kotlinx.serialization formats. The descriptor,
 * encoding and decoding all take the list serializer from entry 0 of the companion table, so they
 * agree on how items are handled. Decoding records the indices it reads in a two-bit mask and
 * rejects input that has no items.
 */
package app.servicedesk2

import form.FormEmptyScreen
import form.FormEmptyScreenSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [ServiceDeskApplicationsResponse].
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ServiceDeskApplicationsResponseSerializer : GeneratedSerializer<ServiceDeskApplicationsResponse> {
    /**
     * Index 0, items, is required and index 1, emptyScreen, is optional. serialize and deserialize
     * use these same indices as literals.
     */
    override val descriptor: SerialDescriptor by lazy {
        val children = childSerializers()
        buildClassSerialDescriptor("definitions.api.servicedesk.ServiceDeskApplicationsResponse") {
            element("items", children[0].descriptor)
            element("emptyScreen", children[1].descriptor, isOptional = true)
        }
    }

    /**
     * items is written every time with the non-nullable element call, so an empty list is still
     * written and the field is never left out. emptyScreen is skipped when null unless the format
     * asks for defaults.
     */
    override fun serialize(encoder: Encoder, value: ServiceDeskApplicationsResponse) {
        val childSerializers = ServiceDeskApplicationsResponse.childSerializers
        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor,
                                      0,
                                      childSerializers[0]!!.value as KSerializer<List<ServiceDeskApplicationComplex>>,
                                      value.items)
            if (shouldEncodeElementDefault(descriptor, 1) || value.emptyScreen != null) {
                encodeNullableSerializableElement(descriptor, 1, FormEmptyScreenSerializer, value.emptyScreen)
            }
            endStructure(descriptor)
        }
    }

    /**
     * Entry 0 comes straight from the companion table without a cast. Entry 1 is made nullable so
     * the descriptor marks emptyScreen as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ServiceDeskApplicationsResponse.childSerializers
        return arrayOf(
            childSerializers[0]!!.value,
            FormEmptyScreenSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ServiceDeskApplicationsResponse {
        val descriptor = descriptor
        val childSerializers = ServiceDeskApplicationsResponse.childSerializers
        var items: List<ServiceDeskApplicationComplex>? = null
        // Bit mask of the element indices that were read
        var seen = 0
        var emptyScreen: FormEmptyScreen? = null
        decoder.run {
            beginStructure(descriptor).run {
                loop@ while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            items = decodeSerializableElement(descriptor,
                                                              0,
                                                              childSerializers[0]!!.value as KSerializer<List<ServiceDeskApplicationComplex>>,
                                                              items)
                            // Bit 1 marks items as read. emptyScreen sets bit 2, which the
                            // required-field check ignores.
                            seen = seen or 1
                        }
                        1 -> {
                            emptyScreen = decodeNullableSerializableElement(descriptor,
                                                                            1,
                                                                            FormEmptyScreenSerializer,
                                                                            emptyScreen)
                            seen = seen or 2
                        }
                        else -> throw SerializationException("Unknown element index $i")
                    }
                }
                // Because the structure is closed before the check, a missing items field is
                // reported only after the whole object has been read.
                endStructure(descriptor)
                // items is required
                if ((seen and 1) != 1) {
                    // Example: input with only emptyScreen gives seen = 2. 2 and 1 = 0, which is
                    // not 1, so this throws and names items as missing.
                    throwMissingFieldException(seen, 1, descriptor)
                }
                // items!! cannot throw here, because bit 1 is set only after
                // decodeSerializableElement has assigned its non-null result.
                return ServiceDeskApplicationsResponse(
                    items = items!!,
                    emptyScreen = emptyScreen
                )
            }
        }
    }
}
