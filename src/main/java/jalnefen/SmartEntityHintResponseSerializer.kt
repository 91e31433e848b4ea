/*
 * Converts SmartEntityHintResponse to and from any kotlinx.serialization format by hand, using
 * nine optional, nullable elements. The descriptor fixes each element's name and index, and
 * childSerializers lists one serializer per index in that same order. Serialize and deserialize
 * address elements by those indices, so all three must change together. Writing skips null fields
 * unless the format asks for defaults, and reading starts every field at null and fills in only
 * what arrives.
 */
package jalnefen

import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
import app.files.model.ThemePaint
import app.files.model.ThemePaintSerializer

object SmartEntityHintResponseSerializer : GeneratedSerializer<SmartEntityHintResponse> {
    /**
     * The serial name and element count given here are what formats see. The count of 9 must equal
     * the number of addElement calls below, and each true marks its element optional, so a missing
     * element on input is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.veltalix.SmartEntityHintResponse",
        SmartEntityHintResponseSerializer, 9
    ).apply {
        addElement("enabled", true)
        addElement("ready", true)
        addElement("title", true)
        addElement("titleColor", true)
        addElement("titleImage", true)
        addElement("titleImageColor", true)
        addElement("background", true)
        addElement("hint", true)
        addElement("hintPreview", true)
    }

    /**
     * Entries follow descriptor indices 0 to 8, each wrapped by l1_2.F, and titleColor and
     * titleImageColor share ThemeColorSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        l1_2.F(BooleanSerializer),
        l1_2.F(BooleanSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(ThemeColorSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(ThemeColorSerializer),
        l1_2.F(ThemePaintSerializer),
        l1_2.F(StringSerializer),
        l1_2.F(StringSerializer)
    )

    /**
     * Fields are copied to locals first and then written inside one beginStructure/endStructure
     * pair. endStructure must run last so the format can close the object.
     */
    override fun serialize(encoder: Encoder, value: SmartEntityHintResponse) {
        val enabled = value.enabled
        val ready = value.ready
        val title = value.title
        val titleColor = value.titleColor
        val titleImageUrl = value.titleImage
        val titleImageColor = value.titleImageColor
        val background = value.background
        val hint = value.hint
        val hintPreview = value.hintPreview
        val output = encoder.beginStructure(descriptor)
        // An element is written when it is non-null or when shouldEncodeElementDefault is true.
        // For example, with enabled = true and everything else null, a format that skips defaults
        // emits only enabled.
        if (output.shouldEncodeElementDefault(descriptor, 0) || enabled != null) {
            output.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, enabled)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || ready != null) {
            output.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, ready)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || title != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || titleColor != null) {
            output.encodeNullableSerializableElement(descriptor, 3, ThemeColorSerializer, titleColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || titleImageUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, titleImageUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || titleImageColor != null) {
            output.encodeNullableSerializableElement(descriptor, 5, ThemeColorSerializer, titleImageColor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || background != null) {
            output.encodeNullableSerializableElement(descriptor, 6, ThemePaintSerializer, background)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || hint != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, hint)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || hintPreview != null) {
            output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, hintPreview)
        }
        output.endStructure(descriptor)
    }

    /**
     * Every field starts at null, so any element missing from the input yields a null property.
     */
    override fun deserialize(decoder: Decoder): SmartEntityHintResponse {
        var enabled: Boolean? = null
        var ready: Boolean? = null
        var title: String? = null
        var titleColor: ThemeColor? = null
        var titleImageUrl: String? = null
        var titleImageColor: ThemeColor? = null
        var background: ThemePaint? = null
        var hint: String? = null
        var hintPreview: String? = null
        val input = decoder.beginStructure(descriptor)
        var index: Int
        // decodeElementIndex returns the next element's index in whatever order the input holds
        // it, or -1 once the structure is exhausted, which ends the loop.
        loop@ while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                // A repeated element is decoded again and its result is assigned, replacing the
                // earlier value.
                0 -> enabled = input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, enabled)
                1 -> ready = input.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, ready)
                2 -> title = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, title)
                3 -> titleColor = input.decodeNullableSerializableElement(descriptor, 3, ThemeColorSerializer, titleColor)
                4 -> titleImageUrl = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, titleImageUrl)
                5 -> titleImageColor = input.decodeNullableSerializableElement(descriptor, 5, ThemeColorSerializer, titleImageColor)
                6 -> background = input.decodeNullableSerializableElement(descriptor, 6, ThemePaintSerializer, background)
                7 -> hint = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, hint)
                8 -> hintPreview = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, hintPreview)
                else -> throw UnknownFieldException(index)
            }
        }
        // Reached only after -1, because an index outside 0 to 8 has already thrown
        // UnknownFieldException, leaving the structure unended.
        input.endStructure(descriptor)
        // Arguments are passed by position in element order, so the constructor's parameter order
        // must match indices 0 to 8.
        return SmartEntityHintResponse(enabled, ready, title, titleColor, titleImageUrl, titleImageColor, background, hint, hintPreview)
    }
}
