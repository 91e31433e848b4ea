/*
 * Converts ServiceDeskSection to and from kotlinx.serialization formats, under the serial name
 * definitions.api.servicedesk.ServiceDeskSection. The descriptor lists six elements: id, name and
 * tapUrl are required strings, while size, iconUrlLight and iconUrlDark are optional and nullable.
 * Serialize, deserialize and childSerializers all use those indexes. The optional size element
 * maps to the Kotlin property propertySize and uses the serializer at index 3 of the section's own
 * childSerializers. Decoding gathers fields in any order and records which ones arrived in a bit
 * mask that is passed to the constructor.
 */
package app.servicedesk2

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
object ServiceDeskSectionSerializer : GeneratedSerializer<ServiceDeskSection> {
  /**
   * Only the first three elements are marked non-optional, and the wire name at index 3 is size,
   * not propertySize.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
     serialName = "definitions.api.servicedesk.ServiceDeskSection", generatedSerializer = this, elementsCount = 6
  ).apply  {
    addElement(name = "id", isOptional = false)
    addElement(name = "name", isOptional = false)
    addElement(name = "tapUrl", isOptional = false)
    addElement(name = "size", isOptional = true)
    addElement(name = "iconUrlLight", isOptional = true)
    addElement(name = "iconUrlDark", isOptional = true)
  }

  
  override fun serialize(encoder: Encoder, value: ServiceDeskSection) {
    val output = encoder.beginStructure(descriptor)
    val serializers = ServiceDeskSection.childSerializers
    // Required strings are always written, with no default check.
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.name)
    output.encodeStringElement(descriptor, 2, value.tapUrl)
    // Optional fields are written only when they are non-null or when the format asks for defaults
    // to be encoded.
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.propertySize != null) output.encodeNullableSerializableElement(descriptor, 3, serializers[3].value, value.propertySize)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.iconUrlLight != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.iconUrlLight)
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.iconUrlDark != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.iconUrlDark)
    output.endStructure(descriptor)
  }
  
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = ServiceDeskSection.childSerializers
    return arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      serializers[3].value.nullable,
      String.serializer().nullable,
      String.serializer().nullable,
    )
  }
  
  override fun deserialize(decoder: Decoder): ServiceDeskSection {
   val input = decoder.beginStructure(descriptor)
   val serializers = ServiceDeskSection.childSerializers
   // bit mask of the elements that were read
   var seen = 0
   // id, name and tapUrl start as null and stay null if their keys never appear in the input.
   var id: String? = null
   var name: String? = null
   var tapUrl: String? = null
   var propertySize: ServiceDeskPropertySize? = null
   var iconUrlLight: String? = null
   var iconUrlDark: String? = null
   var loop = true
   while (loop) {
     when (val index = input.decodeElementIndex(descriptor)) { 
      -1 -> loop = false
      0 -> { id = input.decodeStringElement(descriptor, index); seen = seen or 1 }
      1 -> { name = input.decodeStringElement(descriptor, index); seen = seen or 2 }
      2 -> { tapUrl = input.decodeStringElement(descriptor, index); seen = seen or 4 }
      3 -> { propertySize = input.decodeNullableSerializableElement(descriptor, index, serializers[3].value, propertySize); seen = seen or 8 }
      4 -> { iconUrlLight = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), iconUrlLight); seen = seen or 0x10 }
      5 -> { iconUrlDark = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), iconUrlDark); seen = seen or 0x20 }
      else -> throw UnknownFieldException(index)
     }
    }
    input.endStructure(descriptor)
    // seen comes first, followed by the fields in descriptor order; for example, reading only id,
    // name and size gives 1 or 2 or 8, which is 11, leaving bits 4, 0x10 and 0x20 clear, so the
    // constructor can tell that tapUrl and both icon URLs were absent.
    return ServiceDeskSection(
    seen,
    id,
    name,
    tapUrl,
    propertySize,
    iconUrlLight,
    iconUrlDark,
    )
  }
  
}
