/*
 * Writes and reads SmartConfigurationFilters as a one-element structure. Its only element,
 * filters, is encoded with the lazily built serializer held at slot 0 of
 * SmartConfigurationFilters.childSerializers. Decoding loops over element indices until the reader
 * returns -1 and rejects any index other than 0.
 */
package jalnefen

import kotlinx.serialization.MissingFieldException
import reflect.access.PrimitiveDecoder
import reflect.access.PrimitiveEncoder
import reflect.access.PrimitiveReader
import reflect.access.PrimitiveWriter
import serialization.core.SerialDescriptor
import serialization.descriptors.KSerializer
import serialization.descriptors.UnknownFieldException
import serialization.internal.GeneratedSerializer
import serialization.internal.PluginGeneratedSerialDescriptor

object SmartConfigurationFiltersSerializer :
    GeneratedSerializer<SmartConfigurationFilters> {
    override val descriptor: SerialDescriptor

    /**
     * The descriptor lists one element at index 0. serialize, deserialize and childSerializers all
     * address that element by this position.
     */
    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartConfigurationFilters", this, 1)
        serialDescriptor.addElement("filters", false)
        descriptor = serialDescriptor
    }

    override fun serialize(encoder: PrimitiveEncoder, value: SmartConfigurationFilters) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: PrimitiveWriter = encoder.beginCollectionFunction(serialDesc)
        val members = value.filters
        // Slot 0 is read with !!, so the companion must have filled it before this runs; a null
        // slot throws here.
        beginStructure.encodeSerializableElement(serialDesc, 0, SmartConfigurationFilters.childSerializers[0]!!.value, members)
        beginStructure.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SmartConfigurationFilters.childSerializers
        return arrayOf(serializers[0]!!.value)
    }

    override fun deserialize(decoder: PrimitiveDecoder): SmartConfigurationFilters {
        val serialDesc = descriptor
        val beginStructure: PrimitiveReader = decoder.beginStructure(serialDesc)
        val serializers = SmartConfigurationFilters.childSerializers
        var reading = true
        var seen = 0
        var filters: Map<String, String>? = null
        while (reading) {
            // Each call yields the next element index. -1 ends the loop, and any index other than
            // 0 throws UnknownFieldException.
            val index: Int = beginStructure.getNumber(serialDesc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // The value read so far is passed back in, so a repeated filters key hands the
                    // earlier map to the reader.
                    filters = beginStructure.readNestedMessage(serialDesc, 0, serializers[0]!!.value, filters) as Map<String, String>?
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.reset(serialDesc)
        // filters is required: without a filters key decoding fails with MissingFieldException.
        return SmartConfigurationFilters(
            filters ?: throw MissingFieldException("filters", SmartConfigurationFilters.serializer().descriptor.serialName)
        )
    }
}
