/*
 * Hand-written kotlinx.serialization serializer for FormSearchableRequest that maps its seven
 * nullable properties to descriptor elements 0 to 6. The descriptor fixes each element's name and
 * index. Serialize, deserialize and childSerializers all rely on that same index order. The list
 * and map elements reuse serializers that FormSearchableRequest exposes in its childSerializers,
 * cast to their element types.
 */
@file:OptIn(InternalSerializationApi::class)
// PluginGeneratedSerialDescriptor, IntSerializer and StringSerializer are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package form

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The descriptor is handed this object so it can ask it for childSerializers when it needs element
 * descriptors.
 */
object FormSearchableRequestSerializer : GeneratedSerializer<FormSearchableRequest> {
    /**
     * The count 7 must equal the number of addElement calls, and true marks each element optional,
     * so any key may be absent from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormSearchableRequest", FormSearchableRequestSerializer, 7).apply {
        addElement("offset", true)
        addElement("limit", true)
        addElement("anchorId", true)
        addElement("group", true)
        addElement("searchQuery", true)
        addElement("filters", true)
        addElement("parameters", true)
    }

    override fun serialize(encoder: Encoder, value: FormSearchableRequest) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null property is written only when the format asks for defaults, and a non-null one is
        // always written; with default Json settings, offset = null and limit = 20 give
        // {"limit":20}.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.offset != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.offset)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.limit != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.limit)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.anchorId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.anchorId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.group != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.group)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.searchQuery != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.searchQuery)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.filters != null) {
            // Filters use entry 5 of FormSearchableRequest.childSerializers, read through value
            // and cast to a list of unknown element type.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, FormSearchableRequest.childSerializers[5].value as KSerializer<List<*>>, value.filters)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.parameters != null) {
            // Parameters follow the same pattern with entry 6, cast to a string-keyed map.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, FormSearchableRequest.childSerializers[6].value as KSerializer<Map<String, *>>, value.parameters)
        }

        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Returns the nullable form of each element serializer in descriptor index order, and this
     * order must match the addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, (FormSearchableRequest.childSerializers[5].value as KSerializer<List<*>>).nullable, (
            FormSearchableRequest.childSerializers[6].value as KSerializer<Map<String, *>>
        ).nullable
    )

    /**
     * Reads elements in whatever order the decoder yields their indices, keeps each one in a local
     * variable, and builds the request when the decoder signals the end.
     */
    override fun deserialize(decoder: Decoder): FormSearchableRequest {
        // Every local starts as null, so any element missing from the input leaves that property
        // null.
        var offset: Int? = null
        var limit: Int? = null
        var anchorId: String? = null
        var group: String? = null
        var searchQuery: String? = null
        var filters: List<*>? = null
        var parameters: Map<String, *>? = null
        val compositeDecoder = decoder.beginStructure(descriptor)
        var flag = true
        while (flag) {
            // decodeElementIndex gives the next element's index, or -1 when the structure is done;
            // any other value raises UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                0 -> {
                    // The current value is passed as previousValue, and if a key repeats, the
                    // value decoded later is the one assigned.
                    offset = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 0, IntSerializer, offset
                    )
                }

                1 -> {
                    limit = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 1, IntSerializer, limit
                    )
                }

                2 -> {
                    anchorId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 2, StringSerializer, anchorId
                    )
                }

                3 -> {
                    group = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 3, StringSerializer, group
                    )
                }

                4 -> {
                    searchQuery = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 4, StringSerializer, searchQuery
                    )
                }

                5 -> {
                    filters = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 5, FormSearchableRequest.childSerializers[5].value as KSerializer<List<*>>, filters
                    )
                }

                6 -> {
                    parameters = compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 6, FormSearchableRequest.childSerializers[6].value as KSerializer<Map<String, *>>, parameters
                    )
                }

                -1 -> {
                    flag = false
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop, so the decoder can finish reading the structure
        // before the object is built.
        compositeDecoder.endStructure(descriptor)
        // Every property is passed by name, including nulls for absent keys.
        return FormSearchableRequest(
            offset = offset,
            limit = limit,
            anchorId = anchorId,
            group = group,
            searchQuery = searchQuery,
            filters = filters,
            parameters = parameters
        )
    }
}
