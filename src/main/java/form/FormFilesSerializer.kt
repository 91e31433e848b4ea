/*
 * Turns a FormFiles value into a structured encoding and back, using eight elements that must all
 * be present. serialize writes every element in index order: strings and ints directly, and the
 * extensions list through entry 6 of FormFiles.childSerializers. deserialize reads elements in
 * whatever order they come and marks each one in a bitmask. It refuses to build the object unless
 * all eight bits are set. The descriptor, childSerializers, serialize and deserialize must all
 * agree on the index order.
 */
package form

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FormFilesSerializer : GeneratedSerializer<FormFiles> {

    /**
     * Every element is marked non-optional, so a decoded object must contain all eight.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormFiles", this, 8).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("buttonText", false)
        addElement("bottomLabel", false)
        addElement("maxFiles", false)
        addElement("maxSize", false)
        addElement("extensions", false)
        addElement("required", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: FormFiles) {
        val output = encoder.beginStructure(descriptor)
        // Only index 6 comes from this shared array; the other elements use built-in serializers.
        val childSerializers = FormFiles.childSerializers
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeStringElement(descriptor, 2, value.buttonText)
        output.encodeStringElement(descriptor, 3, value.bottomLabel)
        // maxFiles and maxSize are written as raw ints with no range check.
        output.encodeIntElement(descriptor, 4, value.maxFiles)
        output.encodeIntElement(descriptor, 5, value.maxSize)
        // The unchecked cast depends on entry 6 producing a serializer for
        // List<String>.
        output.encodeSerializableElement(descriptor, 6, childSerializers[6]!!.value as KSerializer<List<String>>, value.extensions)
        // required is always written, even when it is false.
        output.encodeBooleanElement(descriptor, 7, value.required)
        output.endStructure(descriptor)
    }

    /**
     * Entry 6 is the same one used in serialize and deserialize, so the list serializer used for
     * describing the type matches the one used for coding it.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = FormFiles.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            childSerializers[6]!!.value,
            Boolean.serializer(),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): FormFiles {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = FormFiles.childSerializers
        // Bit per element index that was read
        var seenMask = 0
        var localId: String? = null
        var localTitle: String? = null
        var localButtonText: String? = null
        var localBottomLabel: String? = null
        // The int and boolean locals start at 0 and false because they cannot be null. Only the
        // mask shows whether a value was actually read.
        var localMaxFiles = 0
        var localMaxSize = 0
        var localExtensions: List<String>? = null
        var localRequired = false
        var seenLocal1: Boolean

        seenLocal1 = true
        while (seenLocal1) {
            when (val i = input.decodeElementIndex(descriptor)) {
                -1 -> seenLocal1 = false
                0 -> {
                    localId = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 0x1
                }
                1 -> {
                    localTitle = input.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 0x2
                }
                2 -> {
                    localButtonText = input.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 0x4
                }
                3 -> {
                    localBottomLabel = input.decodeStringElement(descriptor, 3)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    localMaxFiles = input.decodeIntElement(descriptor, 4)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    localMaxSize = input.decodeIntElement(descriptor, 5)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    // The current list is passed as the previous value. If "extensions" repeats,
                    // the result of the last call is kept.
                    localExtensions = input.decodeSerializableElement(descriptor, 6, childSerializers[6]!!.value as KSerializer<List<String>>, localExtensions)
                    seenMask = seenMask or 0x40
                }
                7 -> {
                    localRequired = input.decodeBooleanElement(descriptor, 7)
                    seenMask = seenMask or 0x80
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // All elements are required
        if ((seenMask and 0xFF) != 0xFF) {
            // For example, input that lacks "required" leaves a mask of 0x7F, which fails the
            // check. Without it, localRequired would silently default to false.
            throwMissingFieldException(seenMask, 0xFF, descriptor)
        }
        // The non-null assertions hold because each string and list bit is set only right after
        // its local is assigned, and the check above requires all bits.
        return FormFiles(
            id = localId!!,
            title = localTitle!!,
            buttonText = localButtonText!!,
            bottomLabel = localBottomLabel!!,
            maxFiles = localMaxFiles,
            maxSize = localMaxSize,
            extensions = localExtensions!!,
            required = localRequired,
        )
    }
}
