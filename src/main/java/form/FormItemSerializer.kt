/*
 * Converts FormItem values to and from any kotlinx.serialization format by hand, treating an item
 * as an object with eleven optional, nullable widget slots. The descriptor fixes each slot's name
 * and index, and serialize, childSerializers and deserialize all refer to slots by those same
 * indices, so the three must keep the same order. Encoding skips null slots unless the format asks
 * for defaults. Decoding accepts keys in any order and leaves slots it never sees null.
 */
package form

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor are internal
 * library API.
 */
@OptIn(InternalSerializationApi::class)
internal object FormItemSerializer : GeneratedSerializer<FormItem> {
    // Every element is optional; an absent one stays null
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.form.FormItem", this, 11).apply {
            // The order of addElement calls fixes each slot's index, which every numbered call
            // below relies on; the name strings are the keys that appear in encoded output.
            addElement("input", true)
            addElement("dropdown", true)
            addElement("radio", true)
            addElement("button", true)
            addElement("label", true)
            addElement("webView", true)
            addElement("files", true)
            addElement("divider", true)
            addElement("counter", true)
            addElement("datePicker", true)
            addElement("timePicker", true)
        }

    /**
     * shouldEncodeElementDefault is experimental API, hence this opt-in.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: FormItem) {
        encoder.encodeStructure(descriptor) {
            // Worked case with Json, whose encodeDefaults is off by default: a null input writes
            // no input key at all, while with encodeDefaults on it writes input as null. Every
            // slot below repeats the same test.
            if (shouldEncodeElementDefault(descriptor, 0) || value.input != null) {
                encodeNullableSerializableElement(descriptor, 0, FormInput.serializer(), value.input)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.dropdown != null) {
                encodeNullableSerializableElement(descriptor, 1, FormDropdown.serializer(), value.dropdown)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.radio != null) {
                encodeNullableSerializableElement(descriptor, 2, FormRadio.serializer(), value.radio)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.button != null) {
                encodeNullableSerializableElement(descriptor, 3, FormButton.serializer(), value.button)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.label != null) {
                encodeNullableSerializableElement(descriptor, 4, FormLabel.serializer(), value.label)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.webView != null) {
                encodeNullableSerializableElement(descriptor, 5, FormWebView.serializer(), value.webView)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.files != null) {
                encodeNullableSerializableElement(descriptor, 6, FormFiles.serializer(), value.files)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.divider != null) {
                encodeNullableSerializableElement(descriptor, 7, FormDivider.serializer(), value.divider)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.counter != null) {
                encodeNullableSerializableElement(descriptor, 8, FormCounter.serializer(), value.counter)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.datePicker != null) {
                encodeNullableSerializableElement(descriptor, 9, FormDatePicker.serializer(), value.datePicker)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.timePicker != null) {
                encodeNullableSerializableElement(descriptor, 10, FormTimePicker.serializer(), value.timePicker)
            }
        }
    }

    /**
     * Returns one serializer per slot in descriptor index order, each made nullable because every
     * FormItem slot may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        FormInput.serializer().nullable,
        FormDropdown.serializer().nullable,
        FormRadio.serializer().nullable,
        FormButton.serializer().nullable,
        FormLabel.serializer().nullable,
        FormWebView.serializer().nullable,
        FormFiles.serializer().nullable,
        FormDivider.serializer().nullable,
        FormCounter.serializer().nullable,
        FormDatePicker.serializer().nullable,
        FormTimePicker.serializer().nullable
    )

    /**
     * Reads elements until the decoder reports the end, then builds the item from whatever slots
     * were filled.
     */
    override fun deserialize(decoder: Decoder): FormItem = decoder.decodeStructure(descriptor) {
        var input: FormInput? = null
        var dropdown: FormDropdown? = null
        var radio: FormRadio? = null
        var button: FormButton? = null
        var label: FormLabel? = null
        var webView: FormWebView? = null
        var files: FormFiles? = null
        var divider: FormDivider? = null
        var counter: FormCounter? = null
        var datePicker: FormDatePicker? = null
        var timePicker: FormTimePicker? = null
        // decodeElementIndex yields slot indices in the order they appear in the input, not in
        // descriptor order, so a single pass handles any key order.
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                // The current value is passed back as the previous value, so the decoder may reuse
                // it if the same key occurs twice.
                0 -> input = decodeNullableSerializableElement(descriptor, 0, FormInput.serializer(), input)
                1 -> dropdown = decodeNullableSerializableElement(descriptor, 1, FormDropdown.serializer(), dropdown)
                2 -> radio = decodeNullableSerializableElement(descriptor, 2, FormRadio.serializer(), radio)
                3 -> button = decodeNullableSerializableElement(descriptor, 3, FormButton.serializer(), button)
                4 -> label = decodeNullableSerializableElement(descriptor, 4, FormLabel.serializer(), label)
                5 -> webView = decodeNullableSerializableElement(descriptor, 5, FormWebView.serializer(), webView)
                6 -> files = decodeNullableSerializableElement(descriptor, 6, FormFiles.serializer(), files)
                7 -> divider = decodeNullableSerializableElement(descriptor, 7, FormDivider.serializer(), divider)
                8 -> counter = decodeNullableSerializableElement(descriptor, 8, FormCounter.serializer(), counter)
                9 -> datePicker = decodeNullableSerializableElement(descriptor, 9, FormDatePicker.serializer(), datePicker)
                10 -> timePicker = decodeNullableSerializableElement(descriptor, 10, FormTimePicker.serializer(), timePicker)

                // Reaching the end of the structure is the only way out of the loop apart from an
                // exception.
                CompositeDecoder.DECODE_DONE -> break@loop

                else -> throw UnknownFieldException(index)
            }
        }
        // Nothing checks how many slots are set: an empty object yields an item with all eleven
        // nulls, and an object carrying both input and label keeps both. The arguments are
        // positional and must follow FormItem's constructor order.
        return@decodeStructure FormItem(
            input, dropdown, radio, button, label, webView, files, divider, counter, datePicker, timePicker
        )
    }
}
