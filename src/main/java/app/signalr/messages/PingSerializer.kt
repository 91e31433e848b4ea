/*
 * Writes and reads a PingMessage as a structure with one integer element, named type, at index 0.
 * Serialize always writes the type, even though the descriptor marks it optional. Deserialize
 * starts from 0 and keeps that value if the field is absent. Any other element index throws
 * UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.signalr.messages

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PingSerializer : GeneratedSerializer<PingMessage> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("signalr.definitions.HubMessage.Ping",
      this, 1).apply {
    addElement("type", true)
  }

  override fun serialize(encoder: Encoder, instance: PingMessage) {
    var output: CompositeEncoder = encoder.beginStructure(descriptor)
    // There is no shouldEncodeElementDefault check here, so type is written on every call whatever
    // its value.
    output.encodeIntElement(descriptor, 0, instance.type)
    output.endStructure(descriptor)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Int.serializer())

  override fun deserialize(decoder: Decoder): PingMessage {
    var input: CompositeDecoder = decoder.beginStructure(descriptor)
    // Input without a type field builds PingMessage(0).
    var type: Int = 0
    while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> break
        0 -> type = input.decodeIntElement(descriptor, 0)
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    return PingMessage(type)
  }
}
