/*
 * Reads and writes SmartEntityBlockerModel as a five-element structure: title, tooltip and login
 * as strings, and name and job as nullable strings. The descriptor fixes the element indexes,
 * childSerializers lists the matching serializers, and deserialize and serialize use the same
 * indexes. Decoding accepts elements in any order, records each one in a bit mask, and fails
 * unless all five arrived.
 */
package veltalix.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SmartEntityBlockerModelSerializer : GeneratedSerializer<SmartEntityBlockerModel> {
    /**
     * Each element is added with isOptional false, so a missing one is an error even for the
     * nullable name and job.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("viewmodels.veltaLix.models.SmartEntityBlockerModel", this, 5).apply {
        addElement("title", false)
        addElement("tooltip", false)
        addElement("login", false)
        addElement("name", false)
        addElement("job", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): SmartEntityBlockerModel {
        // Bit i is set once element i has been read; 0x1f means all five.
        var seen = 0
        var title: String? = null
        var tooltip: String? = null
        var login: String? = null
        var name: String? = null
        var job: String? = null
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var flag = true
        while (flag) {
            // Indexes come in whatever order the input holds; -1 means no elements remain.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    title = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    tooltip = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    login = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    // An explicit null leaves name null but still marks the element as seen.
                    name = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), name)
                    seen = seen or 0x8
                }
                4 -> {
                    job = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), job)
                    seen = seen or 0x10
                }
                -1 -> flag = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every element is required, so all five must have been read.
        if ((seen and 0x1f) != 0x1f) {
            // Reports the absent elements; for example, seen 0x17 lacks bit 0x8, so name is
            // reported missing.
            throwMissingFieldException(seen, 0x1f, descriptor)
        }
        // The assertions hold because the mask check has confirmed title, tooltip and login were
        // read by non-null string decoders.
        return SmartEntityBlockerModel(title!!, tooltip!!, login!!, name, job)
    }

    /**
     * Writes all five elements in descriptor order; a null name or job is passed to the encoder as
     * null.
     */
    override fun serialize(encoder: Encoder, value: SmartEntityBlockerModel) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.title)
        output.encodeStringElement(descriptor, 1, value.tooltip)
        output.encodeStringElement(descriptor, 2, value.login)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.name)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.job)
        output.endStructure(descriptor)
    }
}
