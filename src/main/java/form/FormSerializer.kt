/*
 * Hand-written serializer for Form, an object with seven elements of which only title and items
 * must be present. Serializers for the item list and the submit style come from
 * Form.childSerializers(), read lazily and cast to their concrete types by index. Encoding always
 * writes title and items, and writes the other elements only when non-null or when the format
 * encodes defaults. Decoding records each element it reads in a bitmask and rejects input that
 * lacks either required element.
 */
package form

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Opt-in is required for the internal GeneratedSerializer, descriptor and missing-field helper.
 */
@OptIn(InternalSerializationApi::class)
internal object FormSerializer : GeneratedSerializer<Form> {
    /**
     * Fetched on first access rather than when the object is created; only indices 2 and 5 are
     * read, for the FormItem list and SubmitStyle.
     */
    private val childSerializers by lazy {
        Form.childSerializers()
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.form.Form", this, 7).apply {
            // The boolean marks an element optional; title and items are false, and that matches
            // the mask 6 checked in deserialize.
            addElement("submitUrl", true)
            addElement("title", false)
            addElement("items", false)
            addElement("afterSubmitUrl", true)
            addElement("afterSubmitMessage", true)
            addElement("afterSubmitStyle", true)
            addElement("subtitle", true)
        }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: Form) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.submitUrl != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.submitUrl)
            }
            // Required elements are written unconditionally because their properties are non-null.
            encodeStringElement(descriptor, 1, value.title)
            // Unchecked cast: index 2 of Form's child serializers must be the serializer for
            // List<FormItem>, matching the items slot.
            encodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<List<FormItem>>, value.items)
            if (shouldEncodeElementDefault(descriptor, 3) || value.afterSubmitUrl != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.afterSubmitUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.afterSubmitMessage != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.afterSubmitMessage)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.afterSubmitStyle != null) {
                // Index 5 of Form's child serializers must be the SubmitStyle serializer; it is
                // used here for a nullable value.
                encodeNullableSerializableElement(
                    descriptor,
                    5,
                    childSerializers[5] as KSerializer<SubmitStyle>,
                    value.afterSubmitStyle
                )
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.subtitle != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.subtitle)
            }
        }
    }

    /**
     * Mirrors descriptor order; the style entry is wrapped nullable because afterSubmitStyle may
     * be null, while title and items stay non-nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer(),
        childSerializers[2],
        String.serializer().nullable,
        String.serializer().nullable,
        (childSerializers[5] as KSerializer<SubmitStyle>).nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): Form = decoder.decodeStructure(descriptor) {
        // Bit n is set once element n is read: submitUrl 1, title 2, items 4, then 8, 0x10, 0x20
        // and 0x40 for the rest. For example, input holding submitUrl, title and items ends with 1
        // or 2 or 4, which is 7.
        var seen = 0
        var submitUrl: String? = null
        var title: String? = null
        var items: List<FormItem>? = null
        var afterSubmitUrl: String? = null
        var afterSubmitMessage: String? = null
        var afterSubmitStyle: SubmitStyle? = null
        var subtitle: String? = null
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    submitUrl = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        submitUrl
                    )
                    seen = seen or 1
                }

                1 -> {
                    // Title is read as a plain string, with no previous value to pass back.
                    title = decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    // Passing the earlier list back lets the decoder reuse it if items occurs
                    // twice.
                    items = decodeSerializableElement(
                        descriptor,
                        2,
                        childSerializers[2] as KSerializer<List<FormItem>>,
                        items
                    )
                    seen = seen or 4
                }

                3 -> {
                    afterSubmitUrl = decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        afterSubmitUrl
                    )
                    seen = seen or 8
                }

                4 -> {
                    afterSubmitMessage = decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        afterSubmitMessage
                    )
                    seen = seen or 0x10
                }

                5 -> {
                    afterSubmitStyle = decodeNullableSerializableElement(
                        descriptor,
                        5,
                        childSerializers[5] as KSerializer<SubmitStyle>,
                        afterSubmitStyle
                    )
                    seen = seen or 0x20
                }

                6 -> {
                    subtitle = decodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer(),
                        subtitle
                    )
                    seen = seen or 0x40
                }

                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // title and items are required
        if ((seen and 6) != 6) {
            // Example: input with only title gives seen = 2, and 2 and 6 is 2, not 6, so this
            // throws and reports the required elements whose bits are missing from seen, here
            // items.
            throwMissingFieldException(seen, 6, descriptor)
        }
        // The mask check guarantees that title and items were assigned, so these !! cannot throw;
        // the arguments are positional and must follow Form's constructor order.
        return@decodeStructure Form(submitUrl, title!!, items!!, afterSubmitUrl, afterSubmitMessage, afterSubmitStyle, subtitle)
    }
}
