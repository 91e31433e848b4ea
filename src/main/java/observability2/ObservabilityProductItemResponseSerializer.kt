/*
 * Turns ObservabilityProductItemResponse into a structured stream for a kotlinx.serialization
 * format and rebuilds it from one, element by element. Six elements are fixed by index in the
 * descriptor and listed with matching serializers in childSerializers. They are read and written
 * by those indices, so reordering any one place breaks the others. Only id is mandatory: it is
 * always written and must be present on read, while title, subtitle, badge, tapUrl and imageUrl
 * may be absent.
 */
package observability2

import form.FormEntityAttributeBadge
import form.FormEntityAttributeBadgeSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ObservabilityProductItemResponseSerializer : GeneratedSerializer<ObservabilityProductItemResponse> {
    /**
     * The serial name here is the type name that formats report. The count of 6 has to match the
     * addElement calls that follow.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.observability.ObservabilityProductItemResponse", this, 6)
        .apply {
            addElement("id", false)
            addElement("title", true)
            addElement("subtitle", true)
            addElement("badge", true)
            addElement("tapUrl", true)
            addElement("imageUrl", true)
        }

    override fun serialize(encoder: Encoder, value: ObservabilityProductItemResponse) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        
        // For Json this returns its encodeDefaults setting. When that is false, a null title is
        // left out, so an item holding only id "p1" writes a single field.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.subtitle != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.subtitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.badge != null) {
            // badge goes through FormEntityAttributeBadgeSerializer here and at index 3 in
            // childSerializers and deserialize, so changing its serializer means changing all
            // three places.
            output.encodeNullableSerializableElement(descriptor, 3, FormEntityAttributeBadgeSerializer, value.badge)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.tapUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.tapUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.imageUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.imageUrl)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            FormEntityAttributeBadgeSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): ObservabilityProductItemResponse {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Locals start at null so any element absent from the input keeps the constructor's null
        // default.
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var badge: FormEntityAttributeBadge? = null
        var tapUrl: String? = null
        var imageUrl: String? = null
        
        while (true) {
            // Elements arrive in input order, not index order. -1 ends the loop, and an index the
            // when does not list raises UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> id = input.decodeStringElement(descriptor, 0)
                1 -> title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                2 -> subtitle = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), subtitle)
                3 -> badge = input.decodeNullableSerializableElement(descriptor, 3, FormEntityAttributeBadgeSerializer, badge)
                4 -> tapUrl = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), tapUrl)
                5 -> imageUrl = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), imageUrl)
                else -> throw UnknownFieldException(index)
            }
        }
        // The required-field check runs only after endStructure has consumed the whole object. An
        // input with every optional field but no id fails with MissingFieldException for element 0
        // rather than producing an item.
        input.endStructure(descriptor)
        // id is the only required element
        if (id == null) throwMissingFieldException(0, 1, descriptor)
        return ObservabilityProductItemResponse(id!!, title, subtitle, badge, tapUrl, imageUrl)
    }
}
