/*
 * Writes and reads SmartIncidentAssignmentHistoryResponse as four optional string elements:
 * groupId, name, subtitle and tapUrl at indices 0 to 3. Serialization skips a null element unless
 * the writer's shouldEncodeElementDefault check passes. Deserialization fills the four locals from
 * whichever indices the reader reports. The collected seen mask is not handed to the constructor;
 * the four values are passed directly, so an absent element simply arrives as null.
 */
package jalnefen

import androidx.datastore.preferences.protobuf.ProtoArrayOps
import reflect.access.PrimitiveDecoder
import reflect.access.PrimitiveEncoder
import reflect.access.PrimitiveReader
import reflect.access.PrimitiveWriter
import serialization.core.SerialDescriptor
import serialization.descriptors.KSerializer
import serialization.descriptors.UnknownFieldException
import serialization.internal.GeneratedSerializer
import serialization.internal.PluginGeneratedSerialDescriptor
import serialization.internal.StringSerializer

object SmartIncidentAssignmentHistoryResponseSerializer :
    GeneratedSerializer<SmartIncidentAssignmentHistoryResponse> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartIncidentAssignmentHistoryResponse", this, 4)
        serialDescriptor.addElement("groupId", true)
        serialDescriptor.addElement("name", true)
        serialDescriptor.addElement("subtitle", true)
        serialDescriptor.addElement("tapUrl", true)
        descriptor = serialDescriptor
    }

    override fun serialize(encoder: PrimitiveEncoder, value: SmartIncidentAssignmentHistoryResponse) {
        val tapUrl = value.tapUrl
        val subtitle = value.subtitle
        val name = value.name
        val groupId = value.groupId
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: PrimitiveWriter = encoder.beginCollectionFunction(serialDesc)
        // With groupId = null and a writer that declines defaults, index 0 is skipped; a non-null
        // groupId is always written.
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || groupId != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                0,
                StringSerializer,
                groupId
            )
        }
        // name, subtitle and tapUrl follow the same rule at indices 1, 2 and 3, in descriptor
        // order.
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || name != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                1,
                StringSerializer,
                name
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || subtitle != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                2,
                StringSerializer,
                subtitle
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || tapUrl != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                3,
                StringSerializer,
                tapUrl
            )
        }
        beginStructure.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // All four slots are nullable strings, matching the four elements added with true.
        return arrayOf(
            ProtoArrayOps.nullable(StringSerializer),
            ProtoArrayOps.nullable(StringSerializer),
            ProtoArrayOps.nullable(StringSerializer),
            ProtoArrayOps.nullable(StringSerializer)
        )
    }

    override fun deserialize(decoder: PrimitiveDecoder): SmartIncidentAssignmentHistoryResponse {
        val serialDesc = descriptor
        val beginStructure: PrimitiveReader = decoder.beginStructure(serialDesc)
        var reading = true
        var seen = 0
        var tapUrl: String? = null
        var subtitle: String? = null
        var name: String? = null
        var groupId: String? = null
        while (reading) {
            // Index -1 ends the loop; any index outside 0 to 3 throws UnknownFieldException.
            val index: Int = beginStructure.getNumber(serialDesc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // The current value is passed back to the reader, so a repeated groupId
                    // element hands over the one read before.
                    groupId = beginStructure.readMessageField(serialDesc, 0, StringSerializer, groupId) as String?
                    seen = seen or 1
                }
                1 -> {
                    name = beginStructure.readMessageField(serialDesc,
                        1, StringSerializer, name
                    ) as String?
                    seen = seen or 2
                }
                2 -> {
                    subtitle = beginStructure.readMessageField(serialDesc,
                        2, StringSerializer, subtitle
                    ) as String?
                    seen = seen or 4
                }
                3 -> {
                    tapUrl = beginStructure.readMessageField(serialDesc, 3, StringSerializer, tapUrl) as String?
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // reset runs after the last index is read and before the response is built.
        beginStructure.reset(serialDesc)
        // Each absent element keeps its initial null. For example, input with only name and tapUrl
        // yields groupId = null and subtitle = null.
        return SmartIncidentAssignmentHistoryResponse(groupId, name, subtitle, tapUrl)
    }
}
