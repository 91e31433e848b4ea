/*
 * Writes and reads SmartEntityWorkLog as an eight-element structure in which only id, at index 0,
 * is required. Serialization always writes id. It writes each optional element only when the
 * writer's shouldEncodeElementDefault check passes or the value is non-null. Deserialization loops
 * over element indices and stores each value it meets with its own bit in seen (1 through 128). It
 * then passes the mask to the seen constructor, which rejects input lacking id and nulls every
 * optional field whose bit is clear. The list elements at 3 and 7 use the lazily built serializers
 * from SmartEntityWorkLog.childSerializers.
 */
package jalnefen

import androidx.datastore.preferences.protobuf.ProtoArrayOps
import app.model.BirthDate
import reflect.access.PrimitiveDecoder
import reflect.access.PrimitiveEncoder
import reflect.access.PrimitiveReader
import reflect.access.PrimitiveWriter
import serialization.core.SerialDescriptor
import serialization.descriptors.KSerializer
import serialization.descriptors.UnknownFieldException
import serialization.internal.BirthDateSerializer
import serialization.internal.GeneratedSerializer
import serialization.internal.PluginGeneratedSerialDescriptor
import serialization.internal.StringSerializer

object SmartEntityWorkLogSerializer :
    GeneratedSerializer<SmartEntityWorkLog> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartEntityWorkLog", this, 8)
        // id is the only element added with false, and it is also the only field the seen
        // constructor demands.
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("submitDate", true)
        serialDescriptor.addElement("type", true)
        serialDescriptor.addElement("participants", true)
        serialDescriptor.addElement("operator", true)
        serialDescriptor.addElement("team", true)
        serialDescriptor.addElement("text", true)
        serialDescriptor.addElement("files", true)
        descriptor = serialDescriptor
    }

    override fun serialize(encoder: PrimitiveEncoder, value: SmartEntityWorkLog) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: PrimitiveWriter = encoder.beginCollectionFunction(serialDesc)
        // Slots 3 and 7 are read with !! below, so the companion must keep them non-null.
        val serializers: Array<Lazy<KSerializer<*>>?> = SmartEntityWorkLog.childSerializers
        val id = value.id
        val files = value.files
        val text = value.text
        val team = value.team
        val operator = value.operator
        val participants = value.participants
        val type = value.type
        val submitDate = value.submitDate
        // id is non-nullable and written unconditionally, so every output carries index 0.
        beginStructure.encodeStringElement(serialDesc, 0, id)
        // With a null submitDate and a writer that declines defaults, index 1 is left out
        // entirely; the same pattern repeats for indices 2 through 7.
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || submitDate != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                1,
                BirthDateSerializer,
                submitDate
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || type != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                2,
                StringSerializer,
                type
            )
        }
        // participants goes through the lazily built list serializer at slot 3 rather than an
        // element serializer.
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || participants != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                3,
                serializers[3]!!.value,
                participants
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || operator != null) {
            // operator and team share SmartUserSerializer at indices 4 and 5.
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                4,
                SmartUserSerializer,
                operator
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || team != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                5,
                SmartUserSerializer,
                team
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || text != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                6,
                StringSerializer,
                text
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc) || files != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                7,
                serializers[7]!!.value,
                files
            )
        }
        beginStructure.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SmartEntityWorkLog.childSerializers
        // Every optional slot is wrapped by ProtoArrayOps.nullable, matching the nullable
        // properties; only id's StringSerializer is left bare.
        return arrayOf(
            StringSerializer,
            ProtoArrayOps.nullable(BirthDateSerializer),
            ProtoArrayOps.nullable(StringSerializer),
            ProtoArrayOps.nullable(serializers[3]!!.value),
            ProtoArrayOps.nullable(SmartUserSerializer),
            ProtoArrayOps.nullable(SmartUserSerializer),
            ProtoArrayOps.nullable(StringSerializer),
            ProtoArrayOps.nullable(serializers[7]!!.value)
        )
    }

    override fun deserialize(decoder: PrimitiveDecoder): SmartEntityWorkLog {
        val serialDesc = descriptor
        val beginStructure: PrimitiveReader = decoder.beginStructure(serialDesc)
        val serializers: Array<Lazy<KSerializer<*>>?> = SmartEntityWorkLog.childSerializers
        var id: String? = null
        var reading = true
        var seen = 0
        var files: List<Any?>? = null
        var operator: SmartUser? = null
        var team: SmartUser? = null
        var text: String? = null
        var submitDate: BirthDate? = null
        var type: String? = null
        var participants: List<SmartUser>? = null
        while (reading) {
            // -1 ends the loop, and any index outside 0 to 7 throws UnknownFieldException.
            val index: Int = beginStructure.getNumber(serialDesc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    id = beginStructure.readString(serialDesc, 0)
                    // Each branch ORs a distinct power of two. For example, reading id, type and
                    // files gives 1 or 4 or 128 = 133.
                    seen = seen or 1
                }
                1 -> {
                    // The current value is passed back to the reader, so a repeated element hands
                    // over the value read earlier.
                    submitDate = beginStructure.readMessageField(
                        serialDesc,
                        1,
                        BirthDateSerializer,
                        submitDate
                    ) as BirthDate?
                    seen = seen or 2
                }
                2 -> {
                    type = beginStructure.readMessageField(
                        serialDesc,
                        2,
                        StringSerializer,
                        type
                    ) as String?
                    seen = seen or 4
                }
                3 -> {
                    participants = beginStructure.readMessageField(
                        serialDesc,
                        3,
                        serializers[3]!!.value,
                        participants
                    ) as List<SmartUser>?
                    seen = seen or 8
                }
                4 -> {
                    operator = beginStructure.readMessageField(
                        serialDesc,
                        4,
                        SmartUserSerializer,
                        operator
                    ) as SmartUser?
                    seen = seen or 16
                }
                5 -> {
                    team = beginStructure.readMessageField(
                        serialDesc,
                        5,
                        SmartUserSerializer,
                        team
                    ) as SmartUser?
                    seen = seen or 32
                }
                6 -> {
                    text = beginStructure.readMessageField(
                        serialDesc,
                        6,
                        StringSerializer,
                        text
                    ) as String?
                    seen = seen or 64
                }
                // files uses slot 7, the lazily built FormEntityFile list serializer.
                7 -> {
                    files = beginStructure.readMessageField(
                        serialDesc,
                        7,
                        serializers[7]!!.value,
                        files
                    ) as List<Any?>?
                    seen = seen or 128
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // reset runs once after the loop, before the constructor checks the mask.
        beginStructure.reset(serialDesc)
        // If bit 1 is clear, the seen constructor throws the missing-field exception here. With
        // seen = 133, it returns a log whose submitDate, participants, operator, team and text are
        // null.
        @Suppress("UNCHECKED_CAST")
        return SmartEntityWorkLog(seen, id, submitDate, type, participants, operator, team, text, files as List<Nothing>?)
    }
}
