/*
 * Serializer for FormInput with four required fields (id, title, placeholder, required) and five
 * optional nullable ones. The descriptor assigns indices 0 to 8, and serialize, childSerializers
 * and deserialize must use the same index-to-field mapping, since formats map names to these
 * positions. Encoding writes the four required values every time and each optional one only when
 * non-null or when the format encodes defaults; decoding collects values in local variables in any
 * order and builds the object after the structure ends.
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
public object FormInputSerializer : GeneratedSerializer<FormInput> {
  /**
   * Element order here defines the indices used below; inserting a field in the middle would shift
   * every later index in serialize and deserialize.
   */
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("definitions.api.form.FormInput") {
          element("id", String.serializer().descriptor)
          element("title", String.serializer().descriptor)
          element("placeholder", String.serializer().descriptor)
          element("required", Boolean.serializer().descriptor)
          element("defaultValue", String.serializer().nullable.descriptor, isOptional = true)
          element("multiline", Boolean.serializer().nullable.descriptor, isOptional = true)
          element("keyboardType", FormAlignment.Companion.serializer().nullable.descriptor, isOptional = true)
          element("keyboardCapitalization", CapitalizationMode.Companion.serializer().nullable.descriptor, isOptional = true)
          element("updateOnChange", Boolean.serializer().nullable.descriptor, isOptional = true)
      }

  /**
   * Writes elements by index, so the value passed at each call must match the descriptor entry at
   * that index.
   */
  override fun serialize(encoder: Encoder, value: FormInput) {
      val output = encoder.beginStructure(descriptor)
      output.encodeStringElement(descriptor, 0, value.id)
      output.encodeStringElement(descriptor, 1, value.title)
      output.encodeStringElement(descriptor, 2, value.placeholder)
      output.encodeBooleanElement(this.descriptor, 3, value.required)
      // Example: defaultValue null with defaults off skips index 4 entirely; with defaults on,
      // index 4 is written as null.
      if (output.shouldEncodeElementDefault(descriptor, 4) || value.defaultValue != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.defaultValue)
      if (output.shouldEncodeElementDefault(descriptor, 5) || value.multiline != null) output.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.multiline)
      if (output.shouldEncodeElementDefault(descriptor, 6) || value.keyboardType != null) output.encodeNullableSerializableElement(descriptor, 6, FormAlignment.Companion.serializer(), value.keyboardType)
      if (output.shouldEncodeElementDefault(descriptor, 7) || value.keyboardCapitalization != null) output.encodeNullableSerializableElement(descriptor, 7, CapitalizationMode.Companion.serializer(), value.keyboardCapitalization)
      if (output.shouldEncodeElementDefault(descriptor, 8) || value.updateOnChange != null) output.encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.updateOnChange)
      output.endStructure(descriptor)
  }

  /**
   * Same nine types and nullability as the descriptor, in index order.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
     arrayOf(
         String.serializer(),
         String.serializer(),
         String.serializer(),
         Boolean.serializer(),
         String.serializer().nullable,
         Boolean.serializer().nullable,
         FormAlignment.Companion.serializer().nullable,
         CapitalizationMode.Companion.serializer().nullable,
         Boolean.serializer().nullable,
     )


  override fun deserialize(decoder: Decoder): FormInput {
      val input = decoder.beginStructure(descriptor)
      var id: String? = null
      var title: String? = null
      var placeholder: String? = null
      // Required starts as null, so input without it fails, as do missing id, title
      // or placeholder.
      var required: Boolean? = null
      var defaultValue: String? = null
      var multiline: Boolean? = null
      // Optional fields start as null, which is also what FormInput receives when they are absent.
      var keyboardType: FormAlignment? = null
      var keyboardCapitalization: CapitalizationMode? = null
      var updateOnChange: Boolean? = null
      var loop = true
      // Loops until the decoder reports -1; an index seen twice overwrites the earlier value held
      // in its variable.
      while (loop) {
          when (val index = input.decodeElementIndex(descriptor)) {
              -1 -> loop = false
              // Required string fields are read with decodeStringElement, which yields a non-null
              // String.
              0 -> id = input.decodeStringElement(descriptor, 0)
              1 -> title = input.decodeStringElement(descriptor, 1)
              2 -> placeholder = input.decodeStringElement(descriptor, 2)
              3 -> required = input.decodeBooleanElement(descriptor, 3)
              // Each optional field passes its current value to the decoder as the previous value
              // for that element.
              4 -> defaultValue = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), defaultValue)
              5 -> multiline = input.decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), multiline)
              6 -> keyboardType = input.decodeNullableSerializableElement(descriptor, 6, FormAlignment.Companion.serializer(), keyboardType)
              7 -> keyboardCapitalization = input.decodeNullableSerializableElement(descriptor, 7, CapitalizationMode.Companion.serializer(), keyboardCapitalization)
              8 -> updateOnChange = input.decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), updateOnChange)
              else -> throw SerializationException("Unknown element index $index")
          }
      }
      // Ends the structure before the required fields are checked, so a missing one surfaces only
      // after all input was consumed.
      input.endStructure(descriptor)
      // Id, title, placeholder and required must all have been seen, or the matching !! throws.
      return FormInput(id!!, title!!, placeholder!!, required!!, defaultValue, multiline, keyboardType, keyboardCapitalization, updateOnChange)
  }

}
