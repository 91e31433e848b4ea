// The generated descriptor and exception classes are internal to kotlinx.serialization.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package form

import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
import app.files.model.ThemePaint
import app.files.model.ThemePaintSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Every element is optional, so an empty object decodes to a style with all five properties null.
 */
public object FormEntityAttributeGroupTabStateStyleSerializer : GeneratedSerializer<FormEntityAttributeGroupTabStateStyle> {
    /**
     * The order of these addElement calls fixes indices 0 to 4, which serialize, childSerializers
     * and deserialize all use to address background, textColor, icon, iconPosition and iconColor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormEntityAttributeGroupTabStateStyle", this, 5).apply {
        addElement("background", true)
        addElement("textColor", true)
        addElement("icon", true)
        addElement("iconPosition", true)
        addElement("iconColor", true)
    }
    override fun serialize(encoder: Encoder, value: FormEntityAttributeGroupTabStateStyle) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        // Only slot 3 of the companion's childSerializers is read; its lazy value is cast to the
        // serializer for FormIconPosition, while the other elements use ThemePaintSerializer,
        // ThemeColorSerializer or the String serializer directly.
        val typeSerial = FormEntityAttributeGroupTabStateStyle.childSerializers
        val background = (value).background
        val iconColor = (value).iconColor
        val icon = (value).icon
        val iconPosition = (value).iconPosition
        val textColor = (value).textColor
        // Each element is written only if it is non-null or the format asks for defaults to be
        // encoded, so under the default settings a style whose properties are all null is written
        // as an empty structure.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 0) || background != null)
        // The properties are read into locals in a different order above, but they are written
        // here in index order from 0 to 4.
        compositeEncoder.encodeNullableSerializableElement(desc, 0, ThemePaintSerializer, background)
        if (compositeEncoder.shouldEncodeElementDefault(desc, 1) || textColor != null)
        compositeEncoder.encodeNullableSerializableElement(desc, 1, ThemeColorSerializer, textColor)
        if (compositeEncoder.shouldEncodeElementDefault(desc, 2) || icon != null)
        compositeEncoder.encodeNullableSerializableElement(desc, 2, String.serializer(), icon)
        if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || iconPosition != null)
        // iconPosition goes through the serializer taken from slot 3, so a change to that slot
        // changes how this element is encoded and decoded.
        compositeEncoder.encodeNullableSerializableElement(desc, 3, typeSerial[3].value as KSerializer<FormIconPosition>, iconPosition)
        if (compositeEncoder.shouldEncodeElementDefault(desc, 4) || iconColor != null)
        compositeEncoder.encodeNullableSerializableElement(desc, 4, ThemeColorSerializer, iconColor)
        compositeEncoder.endStructure(desc)
    }
    /**
     * Every slot is wrapped in nullable to match the nullable properties, and slot 3 gets the same
     * FormIconPosition serializer that serialize and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerial = FormEntityAttributeGroupTabStateStyle.childSerializers
        return arrayOf(ThemePaintSerializer.nullable, ThemeColorSerializer.nullable, String.serializer().nullable, (typeSerial[3].value as KSerializer<FormIconPosition>).nullable, ThemeColorSerializer.nullable)
    }
    override fun deserialize(decoder: Decoder): FormEntityAttributeGroupTabStateStyle {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        // This is taken before the loop so that the iconPosition branch has the serializer for
        // FormIconPosition ready.
        val typeSerial = FormEntityAttributeGroupTabStateStyle.childSerializers
        var background_nullable: ThemePaint? = null
        var textColor_nullable: ThemeColor? = null
        var icon_nullable: String? = null
        var iconPosition_nullable: FormIconPosition? = null
        var iconColor_nullable: ThemeColor? = null
        var bitMask0 = 0
        var readAll = true
        // Elements may arrive in any order or not at all; the loop stops when decodeElementIndex
        // returns -1, and any index above 4 throws.
        loop@ while (readAll) {
            when (val index = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> readAll = false
                0 -> {
                    // The value decoded so far is passed as the previous value, which the decoder
                    // may use if the same element appears again.
                    background_nullable = compositeDecoder.decodeNullableSerializableElement(desc, 0, ThemePaintSerializer, background_nullable)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    textColor_nullable = compositeDecoder.decodeNullableSerializableElement(desc, 1, ThemeColorSerializer, textColor_nullable)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    icon_nullable = compositeDecoder.decodeNullableSerializableElement(desc, 2, String.serializer(), icon_nullable)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    iconPosition_nullable = compositeDecoder.decodeNullableSerializableElement(desc, 3, typeSerial[3].value as KSerializer<FormIconPosition>, iconPosition_nullable)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    iconColor_nullable = compositeDecoder.decodeNullableSerializableElement(desc, 4, ThemeColorSerializer, iconColor_nullable)
                    bitMask0 = bitMask0 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // No required-field check follows, because every element is optional.
        compositeDecoder.endStructure(desc)
        // Any element that never appeared in the input stays null in the resulting style.
        return FormEntityAttributeGroupTabStateStyle(background = background_nullable, textColor = textColor_nullable, icon = icon_nullable, iconPosition = iconPosition_nullable, iconColor = iconColor_nullable)
    }
}
