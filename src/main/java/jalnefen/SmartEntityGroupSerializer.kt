/*
 * Writes and reads SmartEntityGroup as two string elements, id at index 0 and label at index 1,
 * using plain string writes and reads rather than nested serializers. Deserialization collects
 * both values and a seen mask, then leaves the missing-field check to the SmartEntityGroup seen
 * constructor.
 */
package jalnefen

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

object SmartEntityGroupSerializer :
    GeneratedSerializer<SmartEntityGroup> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartEntityGroup", this, 2)
        serialDescriptor.addElement("id", false)
        serialDescriptor.addElement("label", false)
        descriptor = serialDescriptor
    }

    override fun serialize(encoder: PrimitiveEncoder, value: SmartEntityGroup) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: PrimitiveWriter = encoder.beginCollectionFunction(serialDesc)
        val label = value.label
        val id = value.id
        // Written in descriptor order, id then label, whatever order the locals were taken in.
        beginStructure.encodeStringElement(serialDesc, 0, id)
        beginStructure.encodeStringElement(serialDesc, 1, label)
        beginStructure.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Both slots are non-nullable strings, matching the two elements added with false.
        return arrayOf(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: PrimitiveDecoder): SmartEntityGroup {
        val serialDesc = descriptor
        val beginStructure: PrimitiveReader = decoder.beginStructure(serialDesc)
        var reading = true
        var seen = 0
        var label: String? = null
        var id: String? = null
        while (reading) {
            // Index -1 ends the loop; any index other than 0 or 1 throws UnknownFieldException.
            val index: Int = beginStructure.getNumber(serialDesc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    id = beginStructure.readString(serialDesc, 0)
                    // Bit 1 records id and bit 2 records label. If only id is present, seen stays
                    // 1 and the constructor call below throws.
                    seen = seen or 1
                }
                1 -> {
                    label = beginStructure.readString(serialDesc, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.reset(serialDesc)
        return SmartEntityGroup(seen, id, label)
    }
}
