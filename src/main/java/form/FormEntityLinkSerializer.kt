/*
 * Converts FormEntityLink to and from any kotlinx.serialization format under the serial name
 * "definitions.api.form.FormEntityLink". The link has three nullable string elements. The
 * descriptor fixes each element's index, and serialize, childSerializers and deserialize all
 * address elements by those same indices. The order 0 linkText, 1 url, 2 description must
 * therefore stay aligned in all four places, or values will land in the wrong field.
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

public object FormEntityLinkSerializer : GeneratedSerializer<FormEntityLink> {
  /**
   * All three elements are marked optional, so input missing any of them still decodes, with that
   * field left null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormEntityLink", this, 3).apply {
    addElement("linkText", isOptional = true)
    addElement("url", isOptional = true)
    addElement("description", isOptional = true)
  }

  override fun serialize(encoder: Encoder, `value`: FormEntityLink) {
    val descriptor = descriptor
    val output = encoder.beginStructure(descriptor)
    // A null field is skipped unless the encoder's configuration asks for default values to be
    // written. For example, a link with only url set writes just the url element by default.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.linkText != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.linkText)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.url != null) {
      output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.description != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
    }
    output.endStructure(descriptor)
  }

  /**
   * Lists the element serializers by descriptor index. Each one is nullable because every field
   * may be null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable)

  override fun deserialize(decoder: Decoder): FormEntityLink {
    val descriptor = descriptor
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    var cont = true
    var i = -1
    var linkText: String? = null
    var url: String? = null
    var description: String? = null
    while(cont) {
      // Elements arrive in whatever order the input gives them. -1 marks the end of the structure,
      // and any index outside 0..2 throws UnknownFieldException.
      i = input.decodeElementIndex(descriptor)
      when (i) {
        -1 -> cont = false
        0 -> linkText = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), linkText)
        1 -> url = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
        2 -> description = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
        else -> throw UnknownFieldException(i)
      }
    }
    input.endStructure(descriptor)
    // Fields never seen in the input are still null here, so an empty object yields
    // FormEntityLink(null, null, null).
    return FormEntityLink(linkText, url, description)
  }
}
