// Written like a plugin-generated serializer, which uses the runtime's internal descriptor, serializers and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializes FirefightingIncidentGroupsResponse: an optional groups list at index 0 and a required
 * Int count at index 1.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object IncidentGroupsResponseSerializer : GeneratedSerializer<FirefightingIncidentGroupsResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.firefighting.FirefightingIncidentGroupsResponse", this, 2).apply {
            addElement("groups", true)
            addElement("count", false)
        }

    /**
     * Index 1 uses the runtime's IntSerializer, matching the primitive encodeIntElement and
     * decodeIntElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(FirefightingIncidentGroupsResponse.childSerializers[0]!!.value, IntSerializer)

    override fun serialize(encoder: Encoder, value: FirefightingIncidentGroupsResponse) {
        val groups = value.groups
        val count = value.count
        val output = encoder.beginStructure(descriptor)
        // groups is omitted when empty unless the encoder asks for defaults; an empty list equals
        // emptyList regardless of element type.
        if (output.shouldEncodeElementDefault(descriptor, 0) || groups != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor,
                0,
                FirefightingIncidentGroupsResponse.childSerializers[0]!!.value as KSerializer<List<FirefightingIncidentGroupResponse>>,
                groups
            )
        }
        // count has no default and is always written, even when it is 0.
        output.encodeIntElement(descriptor, 1, count)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FirefightingIncidentGroupsResponse {
        val input = decoder.beginStructure(descriptor)
        var groups: List<FirefightingIncidentGroupResponse>? = null
        // count is held as Int? so that a decoded 0 can be told apart from an absent key.
        var count: Int? = null
        var reading = true
        // Reads element indices until -1; any other index besides 0 or 1 throws
        // UnknownFieldException.
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    groups = input.decodeSerializableElement(
                        descriptor,
                        0,
                        FirefightingIncidentGroupsResponse.childSerializers[0]!!.value as KSerializer<List<FirefightingIncidentGroupResponse>>,
                        groups
                    )
                }
                1 -> {
                    // A repeated count key overwrites the earlier value, since no previous value
                    // is passed here.
                    count = input.decodeIntElement(descriptor, 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input with groups [] and no count throws MissingFieldException for count, while
        // input with only count 0 yields an empty groups list and count 0.
        return FirefightingIncidentGroupsResponse(
            groups ?: emptyList(),
            count ?: throw MissingFieldException("count", descriptor.serialName)
        )
    }
}
