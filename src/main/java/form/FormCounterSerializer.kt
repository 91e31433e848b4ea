// The generated descriptor and exception classes are internal to kotlinx.serialization.
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
 * Encodes and decodes FormCounter as a structure of six indexed elements; serialize,
 * childSerializers and deserialize all address elements by the indices set in the descriptor, so
 * those three must keep the same order.
 */
public object FormCounterSerializer : GeneratedSerializer<FormCounter> {
    /**
     * The second argument of addElement marks an element as optional, so only label may be absent
     * from the input and the five elements before it must all be present.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormCounter", this, 6).apply {
        addElement("id", false)
        addElement("required", false)
        addElement("value", false)
        addElement("maxValue", false)
        addElement("minValue", false)
        addElement("label", true)
    }
    /**
     * The five required elements are written every time, in descriptor index order, whatever their
     * values.
     */
    override fun serialize(encoder: Encoder, value: FormCounter) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        val label = (value).label
        compositeEncoder.encodeStringElement(desc, 0, value.id)
        compositeEncoder.encodeBooleanElement(desc, 1, value.required)
        compositeEncoder.encodeIntElement(desc, 2, value.value)
        compositeEncoder.encodeIntElement(desc, 3, value.maxValue)
        compositeEncoder.encodeIntElement(desc, 4, value.minValue)
        // A null label is left out unless the format asks for defaults to be encoded; a non-null
        // label is always written.
        if (compositeEncoder.shouldEncodeElementDefault(desc, 5) || label != null)
        compositeEncoder.encodeNullableSerializableElement(desc, 5, String.serializer(), label)
        compositeEncoder.endStructure(desc)
    }
    /**
     * Slot i must be the serializer for element i; only slot 5 is nullable, matching the nullable
     * label.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), Boolean.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), String.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): FormCounter {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var id: String? = null
        // These starting values only reach the constructor when the mask check below passes, which
        // means every required element was actually decoded.
        var required = false
        var value = 0
        var maxValue = 0
        var minValue = 0
        var label_nullable: String? = null
        // Bit i is set when element i is read, so 1 stands for id and 32 stands for label.
        var bitMask0 = 0
        var readAll = true
        // Elements may arrive in any order; the loop ends when decodeElementIndex returns -1, and
        // an index outside 0 to 5 throws.
        loop@ while (readAll) {
            when (val index = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> readAll = false
                0 -> {
                    id = compositeDecoder.decodeStringElement(desc, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    required = compositeDecoder.decodeBooleanElement(desc, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    value = compositeDecoder.decodeIntElement(desc, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    maxValue = compositeDecoder.decodeIntElement(desc, 3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    minValue = compositeDecoder.decodeIntElement(desc, 4)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    // The value decoded so far is passed in as the previous value, which the
                    // decoder may use if the element appears again.
                    label_nullable = compositeDecoder.decodeNullableSerializableElement(desc, 5, String.serializer(), label_nullable)
                    bitMask0 = bitMask0 or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(desc)
        // 31 covers bits 0 to 4 (1+2+4+8+16) and leaves out label's 32; input without minValue
        // gives a mask of 15, and 15 and 31 = 15, which is not 31, so the call throws.
        if ((bitMask0 and 31) != 31) throwMissingFieldException(bitMask0, 31, desc)
        // id is known to be set here because bit 0 was checked, and a missing label stays null.
        return FormCounter(id = id!!, required = required, value = value, maxValue = maxValue, minValue = minValue, label = label_nullable)
    }
}
