/*
 * Writes and reads a HandshakeRequest as a two-element structure, protocol at index 0 and version
 * at index 1, through the kotlinx.serialization encoder and decoder API. The descriptor fixes the
 * names and indices, and serialize, childSerializers and deserialize must all use that same order.
 * Deserialize handles the elements in whatever order the decoder reports them.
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
object HandshakeRequestSerializer : GeneratedSerializer<HandshakeRequest> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("signalr.definitions.HandshakeRequest",
      this, 2).apply {
    // Both elements are added with isOptional false. The decoder reports indices and nothing here
    // checks that each element appeared, so a missing field shows up only when the object is
    // built.
    addElement("protocol", false)
    addElement("version", false)
  }

  override fun serialize(encoder: Encoder, instance: HandshakeRequest) {
    var output: CompositeEncoder = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, instance.protocol)
    output.encodeIntElement(descriptor, 1, instance.version)
    output.endStructure(descriptor)
  }

  /**
   * Element serializers in index order: String for protocol (0), then Int for version (1).
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
      String.serializer(), Int.serializer())

  override fun deserialize(decoder: Decoder): HandshakeRequest {
    var input: CompositeDecoder = decoder.beginStructure(descriptor)
    var protocol: String? = null
    var version: Int = 0
    // An index of -1 (CompositeDecoder.DECODE_DONE) ends the loop, and an index outside 0..1
    // throws UnknownFieldException.
    while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> break
        0 -> protocol = input.decodeStringElement(descriptor, 0)
        1 -> version = input.decodeIntElement(descriptor, 1)
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // If protocol never arrived, the !! throws a NullPointerException. If version never arrived,
    // it stays 0, so input holding only a protocol builds a request with version 0.
    return HandshakeRequest(protocol!!, version)
  }
}
