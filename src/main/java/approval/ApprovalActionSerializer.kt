/*
 * Converts ApprovalAction to and from kotlinx.serialization formats by walking a seven-element
 * descriptor whose positions match the constructor parameters. childSerializers, serialize and
 * deserialize all use the same positions, and the enum elements 2 and 6 take their serializers
 * from ApprovalAction.lazySerializers at those same indexes. Encoding always writes id and writes
 * each nullable element only under a condition. Decoding collects elements in whatever order the
 * format reports them, records each one in a bit mask and rejects input that lacks id.
 */
package approval

import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ApprovalActionSerializer : GeneratedSerializer<ApprovalAction> {
    /**
     * The element order here fixes the literal indexes and bit values used below, and only id is
     * added as non-optional, so reordering or inserting an element means updating every index in
     * this object.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.approvals.data.ApprovalAction", ApprovalActionSerializer, 7).apply {
            addElement("id", false)
            addElement("name", true)
            addElement("actionType", true)
            addElement("defaultComment", true)
            addElement("isCommentRequired", true)
            addElement("sendButtonName", true)
            addElement("style", true)
        }

    /**
     * Serializers are returned in descriptor order, with id taking StringSerializer directly while
     * the other six pass through l1_2.F.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ApprovalAction.lazySerializers
        return arrayOf(
            StringSerializer,
            l1_2.F(StringSerializer),
            l1_2.F(lazySerializers[2]!!.value as KSerializer<ApprovalActionType>),
            l1_2.F(StringSerializer),
            l1_2.F(BooleanSerializer),
            l1_2.F(StringSerializer),
            l1_2.F(lazySerializers[6]!!.value as KSerializer<ApprovalStyle>),
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ApprovalAction,
    ) {
        val descriptor: SerialDescriptor = this.descriptor
        // Every element write must sit between beginStructure and the endStructure call at the
        // end, which closes the object in the output.
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = ApprovalAction.lazySerializers
        val id = value.id
        val style = value.style
        val sendButtonName = value.sendButtonName
        val isCommentRequired = value.isCommentRequired
        val defaultComment = value.defaultComment
        val actionType = value.actionType
        val name = value.name
        output.encodeStringElement(descriptor, 0, id)
        // A null optional element is left out unless output.h(descriptor) returns true, so name =
        // null skips index 1 while name = "x" writes it.
        if (output.h(descriptor) || name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
        }
        if (output.h(descriptor) || actionType != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                lazySerializers[2]!!.value as KSerializer<ApprovalActionType>,
                actionType,
            )
        }
        if (output.h(descriptor) || defaultComment != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, defaultComment)
        }
        if (output.h(descriptor) || isCommentRequired != null) {
            output.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, isCommentRequired)
        }
        if (output.h(descriptor) || sendButtonName != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, sendButtonName)
        }
        if (output.h(descriptor) || style != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                6,
                lazySerializers[6]!!.value as KSerializer<ApprovalStyle>,
                style,
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ApprovalAction {
        val descriptor: SerialDescriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = ApprovalAction.lazySerializers
        var id: String? = null
        var name: String? = null
        var actionType: ApprovalActionType? = null
        var defaultComment: String? = null
        var isCommentRequired: Boolean? = null
        var sendButtonName: String? = null
        var style: ApprovalStyle? = null
        // One bit per element that was present in the input.
        var bitMask = 0
        var readingContent = true
        while (readingContent) {
            // The decoder reports the descriptor index of the next element, or -1 once the object
            // is exhausted, so elements can arrive in any order.
            val index = input.decodeElementIndex(descriptor)
            // Any index outside 0 to 6 raises UnknownFieldException instead of being skipped.
            when (index) {
                -1 -> {
                    readingContent = false
                }

                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    // The current value of name is handed to the decoder as the previous value,
                    // which matters when the same key appears more than once.
                    name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name) as String?
                    bitMask = bitMask or 2
                }

                2 -> {
                    actionType = input.decodeNullableSerializableElement(descriptor, 2, lazySerializers[2]!!.value as KSerializer<ApprovalActionType>, actionType) as ApprovalActionType?
                    bitMask = bitMask or 4
                }

                3 -> {
                    defaultComment = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, defaultComment) as String?
                    bitMask = bitMask or 8
                }

                4 -> {
                    isCommentRequired = input.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, isCommentRequired) as Boolean?
                    bitMask = bitMask or 16
                }

                5 -> {
                    sendButtonName = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, sendButtonName) as String?
                    bitMask = bitMask or 32
                }

                6 -> {
                    style = input.decodeNullableSerializableElement(descriptor, 6, lazySerializers[6]!!.value as KSerializer<ApprovalStyle>, style) as ApprovalStyle?
                    bitMask = bitMask or 64
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // "id" is the only required element.
        if ((bitMask and 1) == 0) {
            // bitMask records what was seen and 1 is the mask of required elements; input holding
            // only name and style gives 2 or 64 = 66, bit 1 is clear, so this throws.
            throwMissingFieldException(bitMask, 1, this.descriptor)
        }
        // id!! holds because the check above passed, and absent optional elements keep their
        // initial null.
        return ApprovalAction(
            id = id!!,
            name = name,
            actionType = actionType,
            defaultComment = defaultComment,
            isCommentRequired = isCommentRequired,
            sendButtonName = sendButtonName,
            style = style,
        )
    }
}
