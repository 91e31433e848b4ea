// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard

import app.files.model.SharedColor
import form.FormEntityAttributeBadge
import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Reads and writes DashboardWidgetData as a 19-element structure, calling back into itself for the
 * nested widgets list through the companion's lazy list serializer. Indices 1 and 2 take their
 * serializers from DashboardWidgetData.lazySerializers, and the rest use serializers named inline.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DashboardWidgetDataSerializer : GeneratedSerializer<DashboardWidgetData> {
    /**
     * The order of addElement calls fixes indices 0 to 18, which childSerializers, deserialize,
     * serialize, the lazy serializer array and the constructor's parameter order all share. Every
     * element is optional, so input may omit any key. This object is passed in so the descriptor
     * can read element types from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.dashboard.DashboardWidgetData", this, 19).apply {
    addElement(name = "id", isOptional = true)
    addElement(name = "widgets", isOptional = true)
    addElement(name = "appearance", isOptional = true)
    addElement(name = "tapUrl", isOptional = true)
    addElement(name = "downloadUrl", isOptional = true)
    addElement(name = "alert", isOptional = true)
    addElement(name = "imageLight", isOptional = true)
    addElement(name = "imageDark", isOptional = true)
    addElement(name = "imageColorLight", isOptional = true)
    addElement(name = "imageColorDark", isOptional = true)
    addElement(name = "title", isOptional = true)
    addElement(name = "subtitle", isOptional = true)
    addElement(name = "button", isOptional = true)
    addElement(name = "counter", isOptional = true)
    addElement(name = "badge", isOptional = true)
    addElement(name = "indicator", isOptional = true)
    addElement(name = "borderColorLight", isOptional = true)
    addElement(name = "borderColorDark", isOptional = true)
    addElement(name = "layout", isOptional = true)
}

    /**
     * Returns one nullable serializer per element in descriptor order. Reading slots 1 and 2
     * forces their lazy creation; the !! holds only while those slots stay non-null, and the
     * unchecked casts name the element types those slots build.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = DashboardWidgetData.lazySerializers
        return arrayOf(
            String.serializer().nullable,
            (serializers[1]!!.value as KSerializer<List<DashboardWidgetData>>).nullable,
            (serializers[2]!!.value as KSerializer<DashboardWidgetAppearance>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            DashboardWidgetDataAlertSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            SharedColor.serializer().nullable,
            SharedColor.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            DashboardWidgetButtonSerializer.nullable,
            Int.serializer().nullable,
            FormEntityAttributeBadge.serializer().nullable,
            SharedColor.serializer().nullable,
            SharedColor.serializer().nullable,
            SharedColor.serializer().nullable,
            DashboardWidgetLayout.serializer().nullable
        )
    }

    /**
     * Loops over element indices from the decoder until -1, decodes each present key into its
     * local, and finally builds the widget from all 19 locals; keys absent from input stay null.
     */
    override fun deserialize(decoder: Decoder): DashboardWidgetData {
        // Slots 1 and 2 are resolved through .value only if the widgets or appearance key actually
        // appears.
        val serializers = DashboardWidgetData.lazySerializers
        val input: CompositeDecoder = decoder.beginStructure(this.descriptor)
        var id: String? = null
        var widgets: List<DashboardWidgetData>? = null
        var appearance: DashboardWidgetAppearance? = null
        var tapUrl: String? = null
        var downloadUrl: String? = null
        var alert: DashboardWidgetDataAlert? = null
        var imageLight: String? = null
        var imageDark: String? = null
        var imageColorLight: SharedColor? = null
        var imageColorDark: SharedColor? = null
        var title: String? = null
        var subtitle: String? = null
        var button: DashboardWidgetButton? = null
        var counter: Int? = null
        var badge: FormEntityAttributeBadge? = null
        var indicator: SharedColor? = null
        var borderColorLight: SharedColor? = null
        var borderColorDark: SharedColor? = null
        var layout: DashboardWidgetLayout? = null
        var decoding = true
        while (decoding) {
            // Each branch passes the current local as the previous value and assigns the result,
            // so a repeated key leaves the later value; any index other than -1 or 0 to 18 raises
            // UnknownFieldException.
            val index = input.decodeElementIndex(this.descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> id = input.decodeNullableSerializableElement(this.descriptor, 0, String.serializer(), id)
                // Decoding widgets calls back into this serializer for every child element, so the
                // nesting depth follows the input.
                1 -> widgets = input.decodeNullableSerializableElement(this.descriptor, 1, serializers[1]!!.value as KSerializer<List<DashboardWidgetData>>, widgets)
                2 -> appearance = input.decodeNullableSerializableElement(this.descriptor, 2, serializers[2]!!.value as KSerializer<DashboardWidgetAppearance>, appearance)
                3 -> tapUrl = input.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), tapUrl)
                4 -> downloadUrl = input.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), downloadUrl)
                // Alert and button use their serializer objects directly instead of lazy slots.
                5 -> alert = input.decodeNullableSerializableElement(this.descriptor, 5, DashboardWidgetDataAlertSerializer, alert)
                6 -> imageLight = input.decodeNullableSerializableElement(this.descriptor, 6, String.serializer(), imageLight)
                7 -> imageDark = input.decodeNullableSerializableElement(this.descriptor, 7, String.serializer(), imageDark)
                8 -> imageColorLight = input.decodeNullableSerializableElement(this.descriptor, 8, SharedColor.serializer(), imageColorLight)
                9 -> imageColorDark = input.decodeNullableSerializableElement(this.descriptor, 9, SharedColor.serializer(), imageColorDark)
                10 -> title = input.decodeNullableSerializableElement(this.descriptor, 10, String.serializer(), title)
                11 -> subtitle = input.decodeNullableSerializableElement(this.descriptor, 11, String.serializer(), subtitle)
                12 -> button = input.decodeNullableSerializableElement(this.descriptor, 12, DashboardWidgetButtonSerializer, button)
                13 -> counter = input.decodeNullableSerializableElement(this.descriptor, 13, Int.serializer(), counter)
                14 -> badge = input.decodeNullableSerializableElement(this.descriptor, 14, FormEntityAttributeBadge.serializer(), badge)
                15 -> indicator = input.decodeNullableSerializableElement(this.descriptor, 15, SharedColor.serializer(), indicator)
                16 -> borderColorLight = input.decodeNullableSerializableElement(this.descriptor, 16, SharedColor.serializer(), borderColorLight)
                17 -> borderColorDark = input.decodeNullableSerializableElement(this.descriptor, 17, SharedColor.serializer(), borderColorDark)
                18 -> layout = input.decodeNullableSerializableElement(this.descriptor, 18, DashboardWidgetLayout.serializer(), layout)
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs after the loop, so the format finishes the structure before the object is built.
        input.endStructure(this.descriptor)
        // Arguments follow the data class parameter order, which matches the descriptor indices;
        // reordering either side without the other would shift values into the wrong properties,
        // most easily among the many String and SharedColor ones.
        return DashboardWidgetData(id, widgets, appearance, tapUrl, downloadUrl, alert, imageLight, imageDark, imageColorLight, imageColorDark, title, subtitle, button, counter, badge, indicator, borderColorLight, borderColorDark, layout)
    }

    /**
     * Writes each property in index order 0 to 18, but only when it is non-null or the encoder
     * asks for defaults through shouldEncodeElementDefault. For example, a widget with only id and
     * counter set, when defaults are not requested, writes indices 0 and 13 only.
     */
    override fun serialize(encoder: Encoder, value: DashboardWidgetData) {
        // Slots 1 and 2 are dereferenced only when widgets or appearance is actually written.
        val serializers = DashboardWidgetData.lazySerializers
        val output: CompositeEncoder = encoder.beginStructure(this.descriptor)
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || value.id != null) {
            output.encodeNullableSerializableElement(this.descriptor, 0, String.serializer(), value.id)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 1) || value.widgets != null) {
            // Each child widget in the list is written by this same serializer, so a nested tree
            // is encoded depth-first.
            output.encodeNullableSerializableElement(this.descriptor, 1, serializers[1]!!.value as KSerializer<List<DashboardWidgetData>>, value.widgets)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 2) || value.appearance != null) {
            output.encodeNullableSerializableElement(this.descriptor, 2, serializers[2]!!.value as KSerializer<DashboardWidgetAppearance>, value.appearance)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 3) || value.tapUrl != null) {
            output.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.tapUrl)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 4) || value.downloadUrl != null) {
            output.encodeNullableSerializableElement(this.descriptor, 4, String.serializer(), value.downloadUrl)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 5) || value.alert != null) {
            output.encodeNullableSerializableElement(this.descriptor, 5, DashboardWidgetDataAlertSerializer, value.alert)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 6) || value.imageLight != null) {
            output.encodeNullableSerializableElement(this.descriptor, 6, String.serializer(), value.imageLight)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 7) || value.imageDark != null) {
            output.encodeNullableSerializableElement(this.descriptor, 7, String.serializer(), value.imageDark)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 8) || value.imageColorLight != null) {
            output.encodeNullableSerializableElement(this.descriptor, 8, SharedColor.serializer(), value.imageColorLight)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 9) || value.imageColorDark != null) {
            output.encodeNullableSerializableElement(this.descriptor, 9, SharedColor.serializer(), value.imageColorDark)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 10) || value.title != null) {
            output.encodeNullableSerializableElement(this.descriptor, 10, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 11) || value.subtitle != null) {
            output.encodeNullableSerializableElement(this.descriptor, 11, String.serializer(), value.subtitle)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 12) || value.button != null) {
            output.encodeNullableSerializableElement(this.descriptor, 12, DashboardWidgetButtonSerializer, value.button)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 13) || value.counter != null) {
            output.encodeNullableSerializableElement(this.descriptor, 13, Int.serializer(), value.counter)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 14) || value.badge != null) {
            output.encodeNullableSerializableElement(this.descriptor, 14, FormEntityAttributeBadge.serializer(), value.badge)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 15) || value.indicator != null) {
            output.encodeNullableSerializableElement(this.descriptor, 15, SharedColor.serializer(), value.indicator)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 16) || value.borderColorLight != null) {
            output.encodeNullableSerializableElement(this.descriptor, 16, SharedColor.serializer(), value.borderColorLight)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 17) || value.borderColorDark != null) {
            output.encodeNullableSerializableElement(this.descriptor, 17, SharedColor.serializer(), value.borderColorDark)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 18) || value.layout != null) {
            output.encodeNullableSerializableElement(this.descriptor, 18, DashboardWidgetLayout.serializer(), value.layout)
        }
        // Closes the structure after all elements, pairing with the beginStructure call above.
        output.endStructure(this.descriptor)
    }
}
