// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.files.model.ThemeImageUrl
import kotlinx.serialization.builtins.nullable

/**
 * Element index N matches mask bit 1 shl N, both in deserialize and in the entity's secondary
 * constructor, so indices, bits and property order must be changed together.
 */
@OptIn(InternalSerializationApi::class)
internal object DashboardSearchEntitySerializer : GeneratedSerializer<DashboardSearchEntity>
{
    /**
     * Formats identify this type by its serial name, not by the Kotlin class name. The count of
     * seven must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.dashboard.DashboardSearchEntity", this, 7).apply {
        // Each element is marked optional with true, so input that lacks any key still decodes and
        // leaves that property null.
        addElement("id", true)
        addElement("title", true)
        addElement("subtitle", true)
        addElement("image", true)
        addElement("themeImageUrl", true)
        addElement("tapUrl", true)
        addElement("entityType", true)
    }

    /**
     * The array order must match the descriptor indices. Each entry is wrapped in nullable because
     * every property accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ThemeImageUrl.serializer().nullable,
            String.serializer().nullable,
            DashboardSearchEntity.entityTypeSerializer.value.nullable,
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them until it signals the end of the
     * structure, then builds the entity from the collected locals and mask.
     */
    override fun deserialize(decoder: Decoder): DashboardSearchEntity = decoder.beginStructure(descriptor).run {
        var bitMask0 = 0
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var image: String? = null
        var themeImageUrl: ThemeImageUrl? = null
        var tapUrl: String? = null
        var entityType: DashboardSearchEntityType? = null
        var missingFields = true;
        while (missingFields) {
            // -1 is the decoder's end-of-structure signal. Any other index outside 0..6, such as
            // one a format reports for an unrecognised key, throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor))
            {
                0 -> {
                    id = decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
                    // The bit is set even when the decoded value is null, so an explicit null
                    // counts as present.
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    title = decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    subtitle = decodeNullableSerializableElement(descriptor, 2, String.serializer(), subtitle)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    image = decodeNullableSerializableElement(descriptor, 3, String.serializer(), image)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    themeImageUrl = decodeNullableSerializableElement(descriptor, 4, ThemeImageUrl.serializer(), themeImageUrl)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    tapUrl = decodeNullableSerializableElement(descriptor, 5, String.serializer(), tapUrl)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    // entityType uses the shared lazy serializer, the same instance that
                    // childSerializers and serialize use.
                    entityType = decodeNullableSerializableElement(descriptor, 6, DashboardSearchEntity.entityTypeSerializer.value, entityType)
                    bitMask0 = bitMask0 or 64
                }
                -1 -> missingFields = false
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder finishes the object before the entity
        // is built.
        endStructure(descriptor)
        // For input with only title "A" and tapUrl null, the mask is 2 or 32 = 34. The constructor
        // keeps title "A" and tapUrl null and sets the other five properties to null.
        DashboardSearchEntity(bitMask0, id, title, subtitle, image, themeImageUrl, tapUrl, entityType)
    }

    // Null elements are only written when the format asks for default values.
    override fun serialize(encoder: Encoder, value: DashboardSearchEntity) = encoder.beginStructure(descriptor).run {
        // When defaults are not requested and every property is null, none of the seven checks
        // passes and an empty structure is written.
        if (shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.subtitle != null) {
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.subtitle)
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.image != null) {
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.image)
        }
        if (shouldEncodeElementDefault(descriptor, 4) || value.themeImageUrl != null) {
            encodeNullableSerializableElement(descriptor, 4, ThemeImageUrl.serializer(), value.themeImageUrl)
        }
        if (shouldEncodeElementDefault(descriptor, 5) || value.tapUrl != null) {
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.tapUrl)
        }
        if (shouldEncodeElementDefault(descriptor, 6) || value.entityType != null) {
            encodeNullableSerializableElement(descriptor, 6, DashboardSearchEntity.entityTypeSerializer.value, value.entityType)
        }
        // Closes the structure that beginStructure opened. The element indices written here are
        // the same ones deserialize reads.
        endStructure(descriptor)
    }
}
