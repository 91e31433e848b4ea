/*
 * Serializer for FormEmptyScreen with a required title and optional, nullable description and
 * image. The descriptor fixes element indices 0 to 2 under the serial name shown, and serialize,
 * deserialize and childSerializers must keep that same order. Encoding always writes the title but
 * writes the other two only when non-null or when the format encodes defaults; decoding accepts
 * elements in any order.
 */
package form

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object FormEmptyScreenSerializer : GeneratedSerializer<FormEmptyScreen> {
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("definitions.api.form.FormEmptyScreen") {
          element("title", String.serializer().descriptor)
          element("description", String.serializer().nullable.descriptor, isOptional = true)
          element("image", String.serializer().nullable.descriptor, isOptional = true)
      }

  override fun serialize(encoder: Encoder, value: FormEmptyScreen) {
      val output = encoder.beginStructure(descriptor)
      output.encodeStringElement(descriptor, 0, value.title)
      // A null description is left out unless the format encodes defaults, in which case an
      // explicit null is written.
      if (output.shouldEncodeElementDefault(descriptor, 1) || value.description != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
      if (output.shouldEncodeElementDefault(descriptor, 2) || value.image != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.image)
      output.endStructure(descriptor)
  }

  /**
   * Same types and nullability as the descriptor, in index order.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
     arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
     )


  override fun deserialize(decoder: Decoder): FormEmptyScreen {
      val input = decoder.beginStructure(descriptor)
      var title: String? = null
      var descriptionField: String? = null
      var imageField: String? = null
      var loop = true
      while (loop) {
          // Elements may come in any order; -1 ends the loop and any index outside 0 to 2 throws.
          when (val index = input.decodeElementIndex(descriptor)) {
              -1 -> loop = false
              0 -> title = input.decodeStringElement(descriptor, 0)
              1 -> descriptionField = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), descriptionField)
              2 -> imageField = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), imageField)
              else -> throw SerializationException("Unknown element index $index")
          }
      }
      input.endStructure(descriptor)
      // title!! throws NullPointerException if no title element was read; a missing description or
      // image simply stays null.
      return FormEmptyScreen(title!!, descriptionField, imageField)
  }

}
