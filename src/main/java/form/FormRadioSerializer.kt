// The generated descriptor and exception classes are internal to kotlinx.serialization.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package form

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

/**
 * Encodes and decodes FormRadio as four indexed elements, in which id, title and options are
 * required and updateOnChange is optional.
 */
public object FormRadioSerializer : GeneratedSerializer<FormRadio> {
    /**
     * The addElement order sets the indices from 0 to 3 that every method here uses; the false
     * flags make the first three elements mandatory on input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormRadio", this, 4).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("options", false)
        addElement("updateOnChange", true)
    }
    override fun serialize(encoder: Encoder, value: FormRadio) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        // Slot 2 of the companion's childSerializers holds the lazy serializer for the
        // List<FormOption> in options.
        val typeSerial = FormRadio.childSerializers
        val updateOnChange = (value).updateOnChange
        compositeEncoder.encodeStringElement(desc, 0, value.id)
        compositeEncoder.encodeStringElement(desc, 1, value.title)
        // options is required and non-null, so it goes through the non-nullable element call and
        // is always written.
        compositeEncoder.encodeSerializableElement(desc, 2, typeSerial[2].value as KSerializer<List<FormOption>>, value.options)
        // A null updateOnChange is skipped unless the format asks for defaults to be encoded.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 3) || updateOnChange != null)
        compositeEncoder.encodeNullableSerializableElement(desc, 3, Boolean.serializer(), updateOnChange)
        compositeEncoder.endStructure(desc)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerial = FormRadio.childSerializers
        // Slot 2 is passed through as a Lazy's value without a cast, and only slot 3 is nullable.
        return arrayOf(String.serializer(), String.serializer(), (typeSerial[2].value), Boolean.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): FormRadio {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        val typeSerial = FormRadio.childSerializers
        var updateOnChange_nullable: Boolean? = null
        var id: String? = null
        var title: String? = null
        // All four start as null, and they are only dereferenced after the mask check proves that
        // the required ones were read.
        var options: List<FormOption>? = null
        // Bit i is set when element i is read; input with only id and options gives 1 or 4 = 5,
        // which fails the required-field check.
        var bitMask0 = 0
        var readAll = true
        loop@ while (readAll) {
            // An index of -1 ends the loop, and an index outside 0 to 3 throws
            // UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> readAll = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(desc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    title = compositeDecoder.decodeStringElement(desc, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // The options decoded so far are passed as the previous value, which the
                    // decoder may use if options appears twice.
                    options = compositeDecoder.decodeSerializableElement(desc, 2, typeSerial[2].value as KSerializer<List<FormOption>>, options)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    updateOnChange_nullable = compositeDecoder.decodeNullableSerializableElement(desc, 3, Boolean.serializer(), updateOnChange_nullable)
                    bitMask0 = bitMask0 or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(desc)
        // 7 covers bits 0 to 2; input with id, title and updateOnChange but no options gives 11,
        // and 11 and 7 = 3, which is not 7, so the call throws.
        if ((bitMask0 and 7) != 7) throwMissingFieldException(bitMask0, 7, desc)
        // When bit 8 is clear, updateOnChange is omitted from the call, so the constructor's own
        // default for that parameter applies instead of the local null.
        return if ((bitMask0 and 8) == 0) FormRadio(id = id!!, title = title!!, options = options!!)
        else FormRadio(id = id!!, title = title!!, options = options!!, updateOnChange = updateOnChange_nullable)
    }
}
