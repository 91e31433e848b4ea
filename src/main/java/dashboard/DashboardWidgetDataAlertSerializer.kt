// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard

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
 * Reads and writes DashboardWidgetDataAlert as a structure of six nullable strings keyed by the
 * descriptor's element indices; deserialize and serialize must use the same index for each
 * property.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DashboardWidgetDataAlertSerializer : GeneratedSerializer<DashboardWidgetDataAlert> {
    /**
     * The order of addElement calls fixes indices 0 to 5, which childSerializers, deserialize and
     * serialize share; isOptional lets input omit any key, leaving that property null. This object
     * is passed in so the descriptor can read element types from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.dashboard.DashboardWidgetDataAlert", this, 6).apply {
    addElement(name = "title", isOptional = true)
    addElement(name = "text", isOptional = true)
    addElement(name = "image", isOptional = true)
    addElement(name = "positiveButtonText", isOptional = true)
    addElement(name = "positiveButtonActionUrl", isOptional = true)
    addElement(name = "negativeButtonText", isOptional = true)
}

    /**
     * Returns one nullable string serializer per element in descriptor order; a new or reordered
     * property needs a matching entry here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * Pulls element indices until the decoder reports -1, stores each decoded value in the local
     * for that index, and then builds the alert; keys absent from input keep their null start
     * value.
     */
    override fun deserialize(decoder: Decoder): DashboardWidgetDataAlert {
        val input: CompositeDecoder = decoder.beginStructure(this.descriptor)
        var title: String? = null
        var text: String? = null
        var image: String? = null
        var positiveButtonText: String? = null
        var positiveButtonActionUrl: String? = null
        var negativeButtonText: String? = null
        var decoding = true
        while (decoding) {
            // Each branch passes the current local as the previous value and assigns the result,
            // so a key seen twice ends with the later value; any index other than -1 or 0 to 5
            // raises UnknownFieldException.
            val index = input.decodeElementIndex(this.descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> title = input.decodeNullableSerializableElement(this.descriptor, 0, String.serializer(), title)
                1 -> text = input.decodeNullableSerializableElement(this.descriptor, 1, String.serializer(), text)
                2 -> image = input.decodeNullableSerializableElement(this.descriptor, 2, String.serializer(), image)
                3 -> positiveButtonText = input.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), positiveButtonText)
                4 -> positiveButtonActionUrl = input.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), positiveButtonActionUrl)
                5 -> negativeButtonText = input.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), negativeButtonText)
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after the loop ends, so the format finishes reading the structure before the
        // object is built.
        input.endStructure(this.descriptor)
        return DashboardWidgetDataAlert(title, text, image, positiveButtonText, positiveButtonActionUrl, negativeButtonText)
    }

    /**
     * A property is written when it is non-null, or when the encoder asks for defaults through
     * shouldEncodeElementDefault; otherwise a null property is left out. For example, an alert
     * with only title set writes just index 0 unless defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: DashboardWidgetDataAlert) {
        val output: CompositeEncoder = encoder.beginStructure(this.descriptor)
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || value.title != null) {
            output.encodeNullableSerializableElement(this.descriptor, 0, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 1) || value.text != null) {
            output.encodeNullableSerializableElement(this.descriptor, 1, String.serializer(), value.text)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 2) || value.image != null) {
            output.encodeNullableSerializableElement(this.descriptor, 2, String.serializer(), value.image)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 3) || value.positiveButtonText != null) {
            output.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.positiveButtonText)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 4) || value.positiveButtonActionUrl != null) {
            output.encodeNullableSerializableElement(this.descriptor, 4, String.serializer(), value.positiveButtonActionUrl)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 5) || value.negativeButtonText != null) {
            output.encodeNullableSerializableElement(this.descriptor, 5, String.serializer(), value.negativeButtonText)
        }
        // Closes the structure opened by beginStructure and must follow all element writes.
        output.endStructure(this.descriptor)
    }
}
