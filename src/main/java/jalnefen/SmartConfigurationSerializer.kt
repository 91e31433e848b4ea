/*
 * Writes and reads SmartConfiguration as a two-element structure: groups at index 0 and filters at
 * index 1. groups uses the lazily built list serializer in SmartConfiguration.childSerializers,
 * and filters uses SmartConfigurationFiltersSerializer. Decoding records each element it meets as
 * a bit in seen and hands that mask to the seen constructor, which throws unless both bits are
 * set.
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

object SmartConfigurationSerializer :
    GeneratedSerializer<SmartConfiguration> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartConfiguration", this, 2)
        serialDescriptor.addElement("groups", false)
        serialDescriptor.addElement("filters", false)
        descriptor = serialDescriptor
    }

    override fun serialize(encoder: PrimitiveEncoder, value: SmartConfiguration) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: PrimitiveWriter = encoder.beginCollectionFunction(serialDesc)
        val filters = value.filters
        val groups = value.groups
        // groups is written before filters whatever order the locals were taken in, matching the
        // descriptor indices.
        beginStructure.encodeSerializableElement(serialDesc, 0, SmartConfiguration.childSerializers[0]!!.value, groups)
        beginStructure.encodeSerializableElement(serialDesc, 1, SmartConfigurationFiltersSerializer, filters)
        beginStructure.endStructure(serialDesc)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SmartConfiguration.childSerializers
        // Slot 1 of the companion array is null, so the filters serializer is named directly here
        // and at index 1 in serialize and deserialize.
        return arrayOf(serializers[0]!!.value, SmartConfigurationFiltersSerializer)
    }

    override fun deserialize(decoder: PrimitiveDecoder): SmartConfiguration {
        val serialDesc = descriptor
        val beginStructure: PrimitiveReader = decoder.beginStructure(serialDesc)
        val serializers: Array<Lazy<KSerializer<*>>?> = SmartConfiguration.childSerializers
        var reading = true
        var seen = 0
        var groups: List<SmartEntityGroup>? = null
        var filters: SmartConfigurationFilters? = null
        while (reading) {
            val index: Int = beginStructure.getNumber(serialDesc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    groups = beginStructure.readNestedMessage(serialDesc, 0, serializers[0]!!.value, groups) as List<SmartEntityGroup>?
                    seen = seen or 1
                }
                1 -> {
                    filters = beginStructure.readNestedMessage(serialDesc, 1, SmartConfigurationFiltersSerializer, filters) as SmartConfigurationFilters?
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.reset(serialDesc)
        return SmartConfiguration(seen, groups, filters)
    }
}
