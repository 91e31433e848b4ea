/*
 * Maps ObservabilityProductAvailabilityValue onto a six-element kotlinx.serialization structure,
 * with id, value, label, color, backgroundColor and icon at indices 0–5. The descriptor draws its
 * element descriptors from childSerializers, and serialize and deserialize use the same indices.
 * Adding or moving a field therefore means changing all four places together, along with the
 * constructor call. The two colour fields go through ThemeColorSerializer and the rest are
 * strings, with no lazily cached serializer involved.
 */
package observability2

import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ObservabilityProductAvailabilityValueSerializer :
    GeneratedSerializer<ObservabilityProductAvailabilityValue> {
    /**
     * Built once when the object is first used. Every element except id is marked optional, so
     * only id must appear in input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "definitions.api.observability.ObservabilityProductAvailabilityValue",
        ) {
            // Element descriptors are taken from the child serializers
            val children = childSerializers()
            element("id", children[0].descriptor)
            element("value", children[1].descriptor, isOptional = true)
            element("label", children[2].descriptor, isOptional = true)
            element("color", children[3].descriptor, isOptional = true)
            element("backgroundColor", children[4].descriptor, isOptional = true)
            element("icon", children[5].descriptor, isOptional = true)
        }

    /**
     * Emits id unconditionally, then each nullable field in index order, but only when it is
     * non-null or the format requests defaults. With id "p1", label "Up" and everything else null,
     * Json without encodeDefaults writes {"id":"p1","label":"Up"}.
     */
    override fun serialize(
        encoder: Encoder,
        value: ObservabilityProductAvailabilityValue
    ) {
        val serialDesc: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(serialDesc)
        val id = value.id
        val icon = value.icon
        val backgroundColor = value.backgroundColor
        val color = value.color
        val label = value.label
        // Named valueText because the parameter holding the whole object is already called value.
        val valueText = value.value
        composite.encodeStringElement(serialDesc, 0, id)
        if (composite.shouldEncodeElementDefault(serialDesc, 1) || valueText != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                1,
                String.serializer(),
                valueText
            )
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || label != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                2,
                String.serializer(),
                label
            )
        }
        // color and backgroundColor share ThemeColorSerializer, but each still gets its own null
        // check.
        if (composite.shouldEncodeElementDefault(serialDesc, 3) || color != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                3,
                ThemeColorSerializer,
                color
            )
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 4) || backgroundColor != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                4,
                ThemeColorSerializer,
                backgroundColor
            )
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 5) || icon != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                5,
                String.serializer(),
                icon
            )
        }
        // Closes the structure after the last element; for Json this is what writes the closing
        // brace.
        composite.endStructure(serialDesc)
    }

    /**
     * Entry i must describe element i. Both ThemeColor slots and every string except id are
     * wrapped in nullable, matching the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            ThemeColorSerializer.nullable,
            ThemeColorSerializer.nullable,
            String.serializer().nullable
        )
    }

    /**
     * Collects elements as the decoder returns them, in any order, into locals that start as null.
     * An omitted optional key therefore yields null, like the constructor default, and a repeated
     * key keeps the later value. For {"id":"p1","label":"Up"} the result is ("p1", null, "Up",
     * null, null, null).
     */
    override fun deserialize(decoder: Decoder): ObservabilityProductAvailabilityValue {
        val serialDesc: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(serialDesc)
        var icon: String? = null
        var backgroundColor: ThemeColor? = null
        var color: ThemeColor? = null
        var label: String? = null
        var valueText: String? = null
        var id: String? = null
        var decoding = true
        while (decoding) {
            // Indices above 5, or any negative index other than -1, fall to else and throw
            // SerializationException.
            when (val index: Int = composite.decodeElementIndex(serialDesc)) {
                // end of the structure
                -1 -> decoding = false
                0 -> id = composite.decodeStringElement(serialDesc, 0)
                1 -> valueText = composite.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    String.serializer(),
                    valueText
                )
                2 -> label = composite.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    String.serializer(),
                    label
                )
                3 -> color = composite.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    ThemeColorSerializer,
                    color
                )
                4 -> backgroundColor = composite.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    ThemeColorSerializer,
                    backgroundColor
                )
                5 -> icon = composite.decodeNullableSerializableElement(
                    serialDesc,
                    5,
                    String.serializer(),
                    icon
                )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(serialDesc)
        // Checked after endStructure. id is the only element without a fallback, so its absence
        // throws MissingFieldException carrying the descriptor's serial name.
        if (id == null) {
            throw MissingFieldException("id", serialDesc.serialName)
        }
        // Arguments are positional. value, label and icon are all String?, so their order must
        // match the constructor's or they would swap without a compile error.
        return ObservabilityProductAvailabilityValue(
            id,
            valueText,
            label,
            color,
            backgroundColor,
            icon
        )
    }
}
