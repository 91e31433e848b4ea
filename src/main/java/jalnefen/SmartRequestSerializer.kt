/*
 * Converts SmartRequest, a paging and search request with six optional, nullable elements, to and
 * from kotlinx.serialization formats by hand. The descriptor, childSerializers, serialize and
 * deserialize all share one index order, from offset at 0 to filters at 5. Five elements use the
 * stock Int and String serializers. Filters borrows the serializer held at index 5 of
 * SmartRequest's companion childSerializers array, so that array must keep its entry there.
 */
package jalnefen

import androidx.datastore.preferences.protobuf.l1_2
import form.FormFilterValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SmartRequestSerializer : GeneratedSerializer<SmartRequest> {
    /**
     * Six elements are all flagged optional, so input lacking any of them still decodes, and the
     * count passed here must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.veltalix.SmartRequest",
        SmartRequestSerializer, 6
    ).apply {
        addElement("offset", true)
        addElement("limit", true)
        addElement("group", true)
        addElement("subGroup", true)
        addElement("searchQuery", true)
        addElement("filters", true)
    }

    /**
     * The filters entry reads .value from SmartRequest.childSerializers[5], and the !! throws
     * NullPointerException if that slot is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        l1_2.F(IntSerializer),
        l1_2.F(IntSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(SmartRequest.childSerializers[5]!!.value),
    )

    /**
     * Properties are read in reverse, but writing follows index order 0 to 5, and the output order
     * depends on that.
     */
    override fun serialize(encoder: Encoder, value: SmartRequest) {
        val filters = value.filters
        val query = value.searchQuery
        val subgroup = value.subGroup
        val group = value.group
        val limit = value.limit
        val offset = value.offset
        val output = encoder.beginStructure(descriptor)
        // Each element is skipped when null unless the format requests defaults. For example,
        // offset = 0, limit = 20 and the rest null emits only offset and limit.
        if (output.shouldEncodeElementDefault(descriptor, 0) || offset != null) {
            output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, offset)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || limit != null) {
            output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, limit)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || group != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, group)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || subgroup != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, subgroup)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || query != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, query)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || filters != null) {
            // The shared serializer is cast to KSerializer<List<FormFilterValue>> so its type
            // lines up with the filters value, and the cast is unchecked at runtime.
            output.encodeNullableSerializableElement(descriptor, 5, SmartRequest.childSerializers[5]!!.value as KSerializer<List<FormFilterValue>>, filters)
        }
        output.endStructure(descriptor)
    }

    /**
     * Any element absent from input leaves its local at null, so a request carrying only
     * searchQuery decodes with every other field null.
     */
    override fun deserialize(decoder: Decoder): SmartRequest {
        var offset: Int? = null
        var limit: Int? = null
        var group: String? = null
        var subgroup: String? = null
        var query: String? = null
        var filters: List<FormFilterValue>? = null
        val input = decoder.beginStructure(descriptor)
        var index: Int
        loop@ while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> offset = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, offset)
                1 -> limit = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer, limit)
                2 -> group = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, group)
                3 -> subgroup = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, subgroup)
                4 -> query = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, query)
                5 -> filters = input.decodeNullableSerializableElement(descriptor, 5, SmartRequest.childSerializers[5]!!.value as KSerializer<List<FormFilterValue>>, filters)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Positional arguments follow index order, so SmartRequest's constructor must take offset,
        // limit, group, subGroup, searchQuery and filters in that sequence.
        return SmartRequest(offset, limit, group, subgroup, query, filters)
    }
}
