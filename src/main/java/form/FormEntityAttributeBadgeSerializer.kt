/*
 * Turns a FormEntityAttributeBadge into a structured encoding and back, addressing each property
 * by a fixed element index from 0 to 7. serialize always writes the label and writes each of the
 * seven color and image elements only when it is non-null or the format asks for defaults.
 * deserialize accepts elements in whatever order the decoder yields them and records each one it
 * sees in a bitmask. It then checks that the label arrived and builds the badge. The descriptor,
 * childSerializers, serialize and deserialize must all use the same index order, or values land in
 * the wrong properties.
 */
package form

import kotlinx.serialization.ExperimentalSerializationApi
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
import serializers.color.SharedColorSerializer
import app.files.model.SharedColor
import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FormEntityAttributeBadgeSerializer : GeneratedSerializer<FormEntityAttributeBadge> {

    /**
     * The element count 8 must equal the number of addElement calls. The boolean marks an element
     * as optional, so only "label" (false) must be present when decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormEntityAttributeBadge", this, 8).apply {
        addElement("label", false)
        addElement("backgroundColor", true)
        addElement("themeBackgroundColor", true)
        addElement("textColor", true)
        addElement("themeTextColor", true)
        addElement("image", true)
        addElement("imageColor", true)
        addElement("themeImageColor", true)
    }

    /**
     * An element that is null is left out unless the format asks for defaults. For example, a
     * badge with label "New" and only textColor set writes just elements 0 and 3. Decoding that
     * output leaves the other locals null, so the same badge comes back.
     */
    override fun serialize(encoder: Encoder, value: FormEntityAttributeBadge) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.label)
        // Plain colors go through SharedColorSerializer and theme colors through
        // ThemeColorSerializer. The same pairing must be used for each index in deserialize and
        // childSerializers.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.backgroundColor != null) output.encodeNullableSerializableElement(descriptor, 1, SharedColorSerializer, value.backgroundColor)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.themeBackgroundColor != null) output.encodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, value.themeBackgroundColor)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.textColor != null) output.encodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, value.textColor)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.themeTextColor != null) output.encodeNullableSerializableElement(descriptor, 4, ThemeColorSerializer, value.themeTextColor)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.image != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.image)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.imageColor != null) output.encodeNullableSerializableElement(descriptor, 6, SharedColorSerializer, value.imageColor)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.themeImageColor != null) output.encodeNullableSerializableElement(descriptor, 7, ThemeColorSerializer, value.themeImageColor)
        output.endStructure(descriptor)
    }

    /**
     * The entries follow descriptor indices 0 to 7. Every element except the label is wrapped in
     * nullable because those properties accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            SharedColorSerializer.nullable,
            ThemeColorSerializer.nullable,
            SharedColorSerializer.nullable,
            ThemeColorSerializer.nullable,
            String.serializer().nullable,
            SharedColorSerializer.nullable,
            ThemeColorSerializer.nullable,
        )
    }

    /**
     * Each property is held in a nullable local until the loop ends, because elements may arrive
     * in any order or not at all.
     */
    override fun deserialize(decoder: Decoder): FormEntityAttributeBadge {
        val input = decoder.beginStructure(descriptor)
        // Bit per element index that was read
        var seenMask = 0
        var localLabel: String? = null
        var localBackgroundColor: SharedColor? = null
        var localThemeBackgroundColor: ThemeColor? = null
        var localTextColor: SharedColor? = null
        var localThemeTextColor: ThemeColor? = null
        var localImage: String? = null
        var localImageColor: SharedColor? = null
        var localThemeImageColor: ThemeColor? = null
        // Keeps the loop running until the decoder reports no more elements with index -1. Any
        // index outside 0 to 7 throws UnknownFieldException.
        var seenLocal1: Boolean

        seenLocal1 = true
        while (seenLocal1) {
            when (val i = input.decodeElementIndex(descriptor)) {
                -1 -> seenLocal1 = false
                0 -> {
                    localLabel = input.decodeStringElement(descriptor, 0)
                    // For example, reading label and then textColor leaves seenMask at 0x1 or 0x8
                    // = 0x9.
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    // The current local is passed as the previous value for this element. If an
                    // element appears more than once, the last call's result is what is kept.
                    localBackgroundColor = input.decodeNullableSerializableElement(descriptor, 1, SharedColorSerializer, localBackgroundColor)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    localThemeBackgroundColor = input.decodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, localThemeBackgroundColor)
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    localTextColor = input.decodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, localTextColor)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    localThemeTextColor = input.decodeNullableSerializableElement(descriptor, 4, ThemeColorSerializer, localThemeTextColor)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    localImage = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), localImage)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    localImageColor = input.decodeNullableSerializableElement(descriptor, 6, SharedColorSerializer, localImageColor)
                    seenMask = seenMask or 0x40
                }
                7 -> {
                    localThemeImageColor = input.decodeNullableSerializableElement(descriptor, 7, ThemeColorSerializer, localThemeImageColor)
                    seenMask = seenMask or 0x80
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // "label" is the only required element
        if ((seenMask and 0x1) != 0x1) {
            // The mask of seen elements and the required mask 0x1 are passed so the exception can
            // report which element is missing. For example, a mask of 0x8 (only textColor seen)
            // fails this check.
            throwMissingFieldException(seenMask, 0x1, descriptor)
        }
        // localLabel cannot be null here, because bit 0x1 is set only right after it is assigned
        // and the check above has passed.
        return FormEntityAttributeBadge(
            label = localLabel!!,
            backgroundColor = localBackgroundColor,
            themeBackgroundColor = localThemeBackgroundColor,
            textColor = localTextColor,
            themeTextColor = localThemeTextColor,
            image = localImage,
            imageColor = localImageColor,
            themeImageColor = localThemeImageColor,
        )
    }
}
