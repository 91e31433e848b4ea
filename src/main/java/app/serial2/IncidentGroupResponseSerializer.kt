// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializes FirefightingIncidentGroupResponse with a required root summary at index 0 and an
 * optional children list at index 1.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object IncidentGroupResponseSerializer : GeneratedSerializer<FirefightingIncidentGroupResponse> {
    /**
     * root is added as non-optional, matching the deserializer, which fails when it is missing;
     * children may be absent.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.firefighting.FirefightingIncidentGroupResponse", this, 2).apply {
            addElement("root", false)
            addElement("children", true)
        }

    /**
     * root uses IncidentSummaryResponseSerializer directly, while children use the companion's
     * list serializer, whose elements go through FirefightingIncidentSummaryResponse.serializer()
     * rather than IncidentSummaryResponseSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IncidentSummaryResponseSerializer, FirefightingIncidentGroupResponse.childSerializers[1]!!.value)

    override fun serialize(encoder: Encoder, value: FirefightingIncidentGroupResponse) {
        val root = value.root
        val children = value.children
        val output = encoder.beginStructure(descriptor)
        // root has no default, so it is written every time, before the children check.
        output.encodeSerializableElement(
            descriptor,
            0,
            IncidentSummaryResponseSerializer,
            root
        )
        // children are skipped when empty unless the encoder requests defaults; for example a
        // group with no children encodes just its root.
        if (output.shouldEncodeElementDefault(descriptor, 1) || children != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor,
                1,
                FirefightingIncidentGroupResponse.childSerializers[1]!!.value as KSerializer<List<FirefightingIncidentSummaryResponse>>,
                children
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FirefightingIncidentGroupResponse {
        val input = decoder.beginStructure(descriptor)
        // root starts null as a not-seen marker; its type is non-null once decoded, so null here
        // only means the key never appeared.
        var root: FirefightingIncidentSummaryResponse? = null
        var reading = true
        var children: List<FirefightingIncidentSummaryResponse>? = null
        // Reads indices until -1; any index besides 0 or 1 throws UnknownFieldException.
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    root = input.decodeSerializableElement(
                        descriptor,
                        0,
                        IncidentSummaryResponseSerializer,
                        root
                    )
                }
                1 -> {
                    children = input.decodeSerializableElement(
                        descriptor,
                        1,
                        FirefightingIncidentGroupResponse.childSerializers[1]!!.value as KSerializer<List<FirefightingIncidentSummaryResponse>>,
                        children
                    )
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A missing root raises MissingFieldException naming the field and this descriptor's
        // serial name; missing children fall back to an empty list, matching the constructor
        // default.
        return FirefightingIncidentGroupResponse(
            root ?: throw MissingFieldException("root", descriptor.serialName),
            children ?: emptyList()
        )
    }
}
