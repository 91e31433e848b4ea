/*
 * Serializes MessageChatMember as a structure of five nullable strings (entity, login, name,
 * imageUrl and tapUrl) at indices 0 to 4. serialize opens the structure, writes each field only
 * when it is non-null or the format asks for defaults, and then closes it. deserialize reads
 * element indices in whatever order the decoder reports them until it gets -1, keeping each field
 * null unless it was seen, and then builds the member. The descriptor, childSerializers and both
 * index branches share one index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.messaging

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object MessageChatMemberSerializer : GeneratedSerializer<MessageChatMember> {
    /**
     * Every element is registered as optional, so input that lacks any of these keys still
     * decodes. The serial name uses the same definitions.api.messaging prefix as the attachment
     * classes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.messaging.MessageChatMember", this, 5).apply {
        addElement("entity", true)
        addElement("login", true)
        addElement("name", true)
        addElement("imageUrl", true)
        addElement("tapUrl", true)
    }

    /**
     * One nullable string serializer per descriptor index, in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: MessageChatMember) {
        val output = encoder.beginStructure(descriptor)

        // For example, a null entity with a format that skips defaults writes no entity key at
        // all, and decoding then leaves it null.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.entity != null) {
            output.encodeNullableSerializableElement(descriptor, 0, /* serializer = */ String.serializer(), /* value = */ value.entity)
        }

        if (output.shouldEncodeElementDefault(descriptor, 1) || value.login != null) {
            output.encodeNullableSerializableElement(descriptor, 1, /* serializer = */ String.serializer(), /* value = */ value.login)
        }

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 2, /* serializer = */ String.serializer(), /* value = */ value.name)
        }

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.imageUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 3, /* serializer = */ String.serializer(), /* value = */ value.imageUrl)
        }

        if (output.shouldEncodeElementDefault(descriptor, 4) || value.tapUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 4, /* serializer = */ String.serializer(), /* value = */ value.tapUrl)
        }

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MessageChatMember {
        val input = decoder.beginStructure(descriptor)
        var flag = true
        var entity = null as String?
        var login = null as String?
        var name = null as String?
        var imageUrl = null as String?
        var tapUrl = null as String?

        while (flag) {
            // Index -1 marks the end of the structure; any index above 4 raises
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                // The previous value is passed in, so a repeated key simply replaces the earlier
                // string.
                0 -> entity = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), entity)
                1 -> login = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), login)
                2 -> name = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), name)
                3 -> imageUrl = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), imageUrl)
                4 -> tapUrl = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), tapUrl)
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must come after the -1 index so the decoder leaves this structure before
        // the caller reads further.
        input.endStructure(descriptor)
        return MessageChatMember(entity, login, name, imageUrl, tapUrl)
    }
}
