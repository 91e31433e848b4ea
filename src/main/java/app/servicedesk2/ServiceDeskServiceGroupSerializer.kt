/*
 * Serializer for ServiceDeskServiceGroup with three required elements: id and name as strings at
 * indices 0 and 1, and services at index 2 as a list of JSON elements. Serialize always writes all
 * three in index order. Deserialize accepts them in whatever order the decoder reports and records
 * each one in a bitmask. It fails if any element is missing before it builds the group.
 */
package app.servicedesk2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ServiceDeskServiceGroupSerializer : GeneratedSerializer<ServiceDeskServiceGroup> {
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.servicedesk.ServiceDeskServiceGroup", this, 3).apply {
            // Passing false marks every element required, which the bitmask check in deserialize
            // enforces.
            addElement("id", false)
            addElement("name", false)
            addElement("services", false)
        }

    /**
     * Called to serialize the [value] of given type with the given [encoder].
     */
    public override fun serialize(encoder: Encoder, value: ServiceDeskServiceGroup) {
        val descriptor = descriptor
        val collectionFunction = encoder.beginStructure(descriptor)
        val serviceDeskServicesList = value.services
        collectionFunction.encodeStringElement(descriptor, 0, value.id)
        collectionFunction.encodeStringElement(descriptor, 1, value.name)
        // The JsonElement serializer needs a Json encoder, so this group can be written only by
        // the Json format.
        collectionFunction.encodeSerializableElement(descriptor, 2, ListSerializer(JsonElement.serializer()), serviceDeskServicesList)
        collectionFunction.endStructure(descriptor)
    }

    /**
     * Returns the serializers of all elements of [ServiceDeskServiceGroup], in declaration order.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor indices: two strings, then the services list.
        return arrayOf(String.serializer(), String.serializer(), ListSerializer(JsonElement.serializer()))
    }

    /**
     * Called to deserialize the data into [ServiceDeskServiceGroup] class.
     */
    public override fun deserialize(decoder: Decoder): ServiceDeskServiceGroup {
        val descriptor = descriptor
        val structure = decoder.beginStructure(descriptor)
        var serviceDeskServicesList: List<JsonElement>? = null
        var str1: String? = null
        var str2: String? = null
        // Bit 1 marks id, bit 2 marks name and bit 4 marks services; all three set gives 7.
        var seen = 0
        var flag = true
        while (flag) {
            val index = structure.decodeElementIndex(descriptor)
            if (index == -1) {
                flag = false
            } else if (index == 0) {
                str1 = structure.decodeStringElement(descriptor, 0)
                seen = seen or 1
            } else if (index == 1) {
                str2 = structure.decodeStringElement(descriptor, 1)
                seen = seen or 2
            } else if (index == 2) {
                // Each service entry is decoded as a raw JSON element, so any JSON value is
                // accepted.
                serviceDeskServicesList = structure.decodeSerializableElement(descriptor, 2, ListSerializer(JsonElement.serializer()), serviceDeskServicesList)
                seen = seen or 4
            } else {
                // Any other index, including one reported for an unrecognized key, ends decoding
                // with an error.
                throw SerializationException("An unknown field for index $index")
            }
        }
        structure.endStructure(descriptor)
        // All three elements are required
        if (7 != (seen and 7)) {
            // For example, input without name leaves seen at 5; since 5 and 7 is not 7, an
            // exception naming the absent element is thrown.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // These non-null assertions hold because the bitmask check above guarantees that each
        // variable was assigned.
        return ServiceDeskServiceGroup(str1!!, str2!!, serviceDeskServicesList!!)
    }
}
