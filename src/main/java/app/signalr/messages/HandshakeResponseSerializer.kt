/*
 * Writes and reads a HandshakeResponse whose only field is a nullable error string. The error
 * element is optional, so serialize leaves it out when it is null unless the format asks for
 * defaults to be encoded. Deserialize yields a null error when the field is absent. Index 0 must
 * mean the same element in the descriptor, serialize, childSerializers and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.signalr.messages

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HandshakeResponseSerializer : GeneratedSerializer<HandshakeResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("signalr.definitions.HandshakeResponse",
      this, 1).apply {
    addElement("error", true)
  }

  override fun serialize(encoder: Encoder, instance: HandshakeResponse) {
    val error: String? = instance.error
    var output: CompositeEncoder = encoder.beginStructure(descriptor)
    // With error null and a format that does not encode defaults, the structure is written with no
    // elements. A non-null error is always written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || error != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), error)
    }
    output.endStructure(descriptor)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
      String.serializer().nullable)

  override fun deserialize(decoder: Decoder): HandshakeResponse {
    var input: CompositeDecoder = decoder.beginStructure(descriptor)
    var error: String? = null
    while (true) {
      when (val index = input.decodeElementIndex(descriptor)) {
        -1 -> break
        // The value read so far is passed as the previous value. An explicit null in the input
        // also yields a null error.
        0 -> error = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), error)
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Input with no error field builds HandshakeResponse(null).
    return HandshakeResponse(error)
  }
}
