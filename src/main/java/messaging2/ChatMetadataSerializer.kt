/*
 * Reads and writes ChatMetadata as a one-element structure whose only element, context, is
 * optional and nullable. Every path takes the map serializer from ChatMetadata.childSerializers[0]
 * and casts it to the type it needs, which the UNCHECKED_CAST suppression allows. A null context
 * is left out unless the format encodes defaults, and reading leaves it null when it is absent.
 */
package messaging2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ChatMetadataSerializer : GeneratedSerializer<ChatMetadata> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.messaging.ChatMetadata", this, 1)
        .apply {
            addElement("context", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: ChatMetadata) {
        with(value) {
            val contextValue = context
            encoder.beginStructure(descriptor).run {
                // An empty but non-null map still counts as present, so it is written even with
                // defaults off.
                if (shouldEncodeElementDefault(descriptor, 0) || contextValue != null) encodeNullableSerializableElement(descriptor, 0, ChatMetadata.childSerializers[0].value as KSerializer<Map<String, Any?>>, contextValue)
                endStructure(descriptor)
            }
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 0 exists, so the null branch is never reached and the !! cannot fail at this
        // size.
        return Array<KSerializer<*>>(1) {
            when(it) {
                0 -> (ChatMetadata.childSerializers[0].value as KSerializer<Any>).nullable
                else -> null
            }!!
        }
    }

    override fun deserialize(decoder: Decoder): ChatMetadata {
        with(decoder.beginStructure(descriptor)) {
            var contextValue: Map<String, Any?>? = null
            while (true) {
                when(val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> contextValue = decodeNullableSerializableElement(descriptor, 0, ChatMetadata.childSerializers[0].value as KSerializer<Map<String, Any?>>, contextValue)
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
            // The return leaves deserialize from inside the with block, after endStructure has
            // closed the structure.
            return ChatMetadata(contextValue)
        }
    }

}
