/*
 * Hand-written kotlinx.serialization serializer for FormEntityFile, mapping seven properties to
 * element indices 0 to 6. Only id is mandatory: serialize always writes it and writes each
 * nullable field only when it is non-null or the format wants defaults. deserialize collects
 * elements in any order and marks each one in a bit mask. Afterwards it rejects any input that
 * lacks id, then builds the object. The descriptor, childSerializers, serialize and deserialize
 * share one index order, which must stay identical in all four.
 */
package form

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FormEntityFileSerializer : GeneratedSerializer<FormEntityFile> {

    /**
     * The element count of seven must match the addElement calls, and the serial name is what
     * formats record for this type.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.form.FormEntityFile", this, 7,
    ).apply {
        // id is the only non-optional element, while name through enableCaching are flagged
        // optional and may be missing from the input.
        addElement("id", false)
        addElement("name", true)
        addElement("length", true)
        addElement("downloadUrl", true)
        addElement("fileName", true)
        addElement("inAppView", true)
        addElement("enableCaching", true)
    }

    override fun serialize(encoder: Encoder, value: FormEntityFile) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // When defaults are not wanted, null fields are skipped so they never reach the output,
        // but a format that encodes defaults receives the null value as well.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.length != null) {
            // length is a Long, so file sizes beyond the Int range survive a round trip.
            output.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.length)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.downloadUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.downloadUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.fileName != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.fileName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.inAppView != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.inAppView)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.enableCaching != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.enableCaching)
        }
        output.endStructure(descriptor)
    }

    /**
     * Entry i must be the serializer used for index i below, and id is the only non-nullable
     * entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): FormEntityFile {
        val input = decoder.beginStructure(descriptor)
        // Bit i marks element i as read, from 1 for id up to 0x40 for enableCaching, but only bit
        // 0 is checked.
        var seen = 0
        var id: String? = null
        var name: String? = null
        var length: Long? = null
        var downloadUrl: String? = null
        var fileName: String? = null
        var inAppView: Boolean? = null
        var enableCaching: Boolean? = null
        var reading = true
        while (reading) {
            // The loop runs until DECODE_DONE and accepts elements in whatever order the format
            // supplies them, while an index beyond 6 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    name = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    seen = seen or 2
                }
                2 -> {
                    length = input.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), length)
                    seen = seen or 4
                }
                3 -> {
                    downloadUrl = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), downloadUrl)
                    seen = seen or 8
                }
                4 -> {
                    fileName = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), fileName)
                    seen = seen or 0x10
                }
                5 -> {
                    inAppView = input.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), inAppView)
                    seen = seen or 0x20
                }
                6 -> {
                    // Each nullable read passes the field's current value to the decoder as its
                    // previous value.
                    enableCaching = input.decodeNullableSerializableElement(
                        descriptor, 6, Boolean.serializer(), enableCaching,
                    )
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // "id" has no default value
        if ((seen and 1) != 1) {
            // Example: input holding only name and length gives seen = 2 or 4 = 6, and 6 and 1 =
            // 0, so this throws a missing-field error naming id.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return FormEntityFile(
            id = id!!,
            name = name,
            length = length,
            downloadUrl = downloadUrl,
            fileName = fileName,
            inAppView = inAppView,
            enableCaching = enableCaching,
        )
    }
}
