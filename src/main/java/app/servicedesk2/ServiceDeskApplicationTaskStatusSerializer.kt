/*
 * Describes how a task status with three optional fields (icon, icon color, description) is
 * written to and read from a kotlinx.serialization format. The descriptor fixes the element names
 * and their indices 0 to 2, and serialize, childSerializers and deserialize all address fields by
 * those same indices, so the four must change together. Writing skips null fields unless the
 * format asks for defaults. Reading collects whatever fields arrive, in any order, and builds the
 * status once the structure ends.
 */
package app.servicedesk2

import app.files.model.SharedColor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.color.SharedColorSerializer

/**
 * [ServiceDeskApplicationTaskStatusSerializer] - Объект [ServiceDeskApplicationTaskStatus] сериализатора ([KSerializer]) для Serialization.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object ServiceDeskApplicationTaskStatusSerializer : GeneratedSerializer<ServiceDeskApplicationTaskStatus> {
    /**
     * Element order sets the indices: icon is 0, iconColor 1, description 2. All three are marked
     * optional, so input that omits any of them still decodes.
     */
    override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("definitions.api.servicedesk.ServiceDeskApplicationTaskStatus") {
                element("icon", String.serializer().nullable.descriptor, isOptional = true)
                element("iconColor", SharedColorSerializer.nullable.descriptor, isOptional = true)
                element("description", String.serializer().nullable.descriptor, isOptional = true)
            }

    override fun serialize(encoder: Encoder, value: ServiceDeskApplicationTaskStatus): Unit =
            encoder.beginStructure(descriptor).run {
                // A null field is left out unless the format asks to encode defaults. Under Json's
                // default settings, icon "a" with both other fields null gives {"icon":"a"}.
                if (shouldEncodeElementDefault(descriptor, 0) || value.icon != null)
                    encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.icon)
                if (shouldEncodeElementDefault(descriptor, 1) || value.iconColor != null)
                    encodeNullableSerializableElement(descriptor, 1, SharedColorSerializer, value.iconColor)
                if (shouldEncodeElementDefault(descriptor, 2) || value.description != null)
                    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
                endStructure(descriptor)
            }

    /**
     * Must list one serializer per descriptor element, in the same index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        SharedColorSerializer.nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ServiceDeskApplicationTaskStatus =
            decoder.beginStructure(descriptor).run {
                // Each field starts as null, which is also the result when the input never names
                // it.
                var `$icon`: String? = null
                var `$iconColor`: SharedColor? = null
                var `$description`: String? = null
                var isDecoding = true

                while (isDecoding) {
                    // Fields may arrive in any order; an index outside 0 to 2 raises
                    // UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> `$icon` = decodeNullableSerializableElement(descriptor, 0, String.serializer(), `$icon`)
                        1 -> `$iconColor` = decodeNullableSerializableElement(descriptor, 1, SharedColorSerializer, `$iconColor`)
                        2 -> `$description` = decodeNullableSerializableElement(descriptor, 2, String.serializer(), `$description`)
                        CompositeDecoder.DECODE_DONE -> isDecoding = false
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                ServiceDeskApplicationTaskStatus(icon = `$icon`, iconColor = `$iconColor`, description = `$description`)
            }
}
