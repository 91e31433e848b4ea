/*
 * Writes and reads DutyConfiguration as a one-element structure whose element 0, groups, is
 * required. Both directions take the list serializer from slot 0 of
 * DutyConfiguration.childSerializers, so that slot must stay non-null. Decoding collects the
 * element in a loop, then checks a bit mask before it builds the object.
 */
package duty

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object DutyConfigurationSerializer : GeneratedSerializer<DutyConfiguration> {
    /**
     * The element count 1 must equal the number of addElement calls, and false marks groups as not
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.duty.DutyConfiguration", this, 1).apply {
        addElement("groups", false)
    }

    override fun serialize(encoder: Encoder, value: DutyConfiguration) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeSerializableElement(serialDesc, 0, DutyConfiguration.childSerializers[0]!!.value as KSerializer<List<DutyRow>>, value.groups)
        output.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DutyConfiguration.childSerializers[0]!!.value)

    override fun deserialize(decoder: Decoder): DutyConfiguration {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val child = DutyConfiguration.childSerializers
        // Bit mask of decoded elements, where bit 1 stands for groups. Input with no groups key
        // leaves it at 0, so the check after the loop throws MissingFieldException.
        var index = 0
        var groups: List<DutyRow>? = null
        var time = true
        while (time) {
            when (val elementIndex = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> time = false
                0 -> {
                    // The current value is passed as previousValue, which a format may use when
                    // the same key repeats.
                    groups = input.decodeSerializableElement(serialDesc, 0, child[0]!!.value, groups) as List<DutyRow>
                    index = index or 1
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(serialDesc)
        // "groups" is required
        if (1 != (index and 1)) throwMissingFieldException(index, 1, serialDesc)
        return DutyConfiguration(groups!!)
    }
}
