/*
 * Converts FormSubmitResponse to and from any kotlinx.serialization format under the serial name
 * "definitions.api.form.FormSubmitResponse". It has three nullable elements: two strings and a
 * SubmitStyle. The descriptor assigns indices 0 afterSubmitUrl, 1 afterSubmitMessage and 2
 * afterSubmitStyle. serialize, childSerializers and deserialize all rely on those indices, so
 * adding or reordering an element means changing all four places together.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

public object FormSubmitResponseSerializer : GeneratedSerializer<FormSubmitResponse> {
  /**
   * Every element is optional, so a response containing only some of these keys, or none, still
   * decodes.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormSubmitResponse", this, 3).apply {
    addElement("afterSubmitUrl", isOptional = true)
    addElement("afterSubmitMessage", isOptional = true)
    addElement("afterSubmitStyle", isOptional = true)
  }

  override fun serialize(encoder: Encoder, `value`: FormSubmitResponse) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // Each element is written only when its value is non-null or when the encoder is configured to
    // write default values. For example, a response with only afterSubmitMessage set emits just
    // that key by default.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.afterSubmitUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.afterSubmitUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.afterSubmitMessage != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.afterSubmitMessage)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.afterSubmitStyle != null) {
      // The SubmitStyle serializer is looked up from its type through serializer<SubmitStyle>(),
      // rather than taken from a builtin as the strings are.
      output.encodeNullableSerializableElement(descriptor, 2, serializer<SubmitStyle>(), value.afterSubmitStyle)
    }
    output.endStructure(descriptor)
  }

  /**
   * The entries must follow descriptor index order. Each is nullable because every field may be
   * null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable, serializer<SubmitStyle>().nullable)

  override fun deserialize(decoder: Decoder): FormSubmitResponse {
    val descriptor = descriptor
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    var cont = true
    var i = -1
    var afterSubmitUrl: String? = null
    var afterSubmitMessage: String? = null
    var afterSubmitStyle: SubmitStyle? = null
    while(cont) {
      // Indices are handled in the order the input supplies them. -1 ends the loop, and any index
      // other than 0, 1 or 2 throws UnknownFieldException.
      i = input.decodeElementIndex(descriptor)
      when (i) {
        -1 -> cont = false
        0 -> afterSubmitUrl = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), afterSubmitUrl)
        1 -> afterSubmitMessage = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
            afterSubmitMessage)
        2 -> afterSubmitStyle = input.decodeNullableSerializableElement(descriptor, 2,
            serializer<SubmitStyle>(),
            afterSubmitStyle)
        else -> throw UnknownFieldException(i)
      }
    }
    input.endStructure(descriptor)
    // Any element absent from the input stays null here. An empty object yields
    // FormSubmitResponse(null, null, null).
    return FormSubmitResponse(afterSubmitUrl, afterSubmitMessage, afterSubmitStyle)
  }
}
