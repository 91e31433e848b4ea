/*
 * Encodes and decodes DutyScheduleResponse with team as required element 0 and duties and myDuties
 * as optional elements 1 and 2, both lists of DutyRow. Team goes through DutyTeamSerializer. Both
 * lists go through serializers taken from slots 1 and 2 of DutyScheduleResponse.childSerializers,
 * so those slots must be non-null. Decoding reads elements in whatever order the format reports
 * them, then builds the response.
 */
package duty

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object DutyScheduleResponseSerializer : GeneratedSerializer<DutyScheduleResponse> {
    /**
     * false marks team as required in the descriptor, while the two lists are optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.duty.DutyScheduleResponse", this, 3).apply {
        addElement("team", false)
        addElement("duties", true)
        addElement("myDuties", true)
    }

    override fun serialize(encoder: Encoder, value: DutyScheduleResponse) {
        val serialDesc = descriptor
        val child = DutyScheduleResponse.childSerializers
        val output = encoder.beginStructure(serialDesc)
        val child2 = DutyTeamSerializer
        val team = value.team
        val myDuties = value.myDuties
        val duties = value.duties
        output.encodeSerializableElement(serialDesc, 0, child2, team)
        // Each list is written only when it is non-null or when the format asks for defaults.
        // Under default Json settings, a response with null duties and a non-empty myDuties is
        // written as team plus myDuties.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || duties != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, child[1]!!.value as KSerializer<List<DutyRow>>, duties)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || myDuties != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, child[2]!!.value as KSerializer<List<DutyRow>>, myDuties)
        }
        output.endStructure(serialDesc)
    }

    /**
     * Element order here must match the descriptor. The list serializers are wrapped in nullable
     * because both properties may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val child = DutyScheduleResponse.childSerializers
        return arrayOf(
            DutyTeamSerializer,
            (child[1]!!.value as KSerializer<List<DutyRow>>).nullable,
            (child[2]!!.value as KSerializer<List<DutyRow>>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): DutyScheduleResponse {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val child = DutyScheduleResponse.childSerializers
        var duties: List<DutyRow>? = null
        var team: DutyTeam? = null
        var myDuties: List<DutyRow>? = null
        // One bit per element seen: 1 for team, 2 for duties, 4 for myDuties.
        var index = 0
        var time = true
        while (time) {
            when (val elementIndex = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> time = false
                0 -> {
                    team = input.decodeSerializableElement(serialDesc, 0, DutyTeamSerializer, team)
                    index = index or 1
                }

                1 -> {
                    // The unchecked cast relies on slot 1 holding a List<DutyRow> serializer.
                    duties = input.decodeNullableSerializableElement(serialDesc, 1, child[1]!!.value, duties) as List<DutyRow>?
                    index = index or 2
                }

                2 -> {
                    myDuties = input.decodeNullableSerializableElement(serialDesc, 2, child[2]!!.value, myDuties) as List<DutyRow>?
                    index = index or 4
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // endStructure is called before construction, so the structure is closed even when team
        // then fails the assertion.
        input.endStructure(serialDesc)
        // The three values go to the constructor; the lists may still be null, and a missing
        // team fails at the non-null assertion.
        return DutyScheduleResponse(team!!, duties, myDuties)
    }
}
