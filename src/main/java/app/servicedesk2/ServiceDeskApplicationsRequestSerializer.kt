/*
 * Converts ServiceDeskApplicationsRequest to and from any kotlinx.serialization format, under the
 * serial name definitions.api.servicedesk.ServiceDeskApplicationsRequest. The descriptor fixes
 * five optional elements at indexes 0 to 4. Serialize, deserialize and childSerializers all
 * address fields by those same indexes, so all three must change together with the descriptor.
 * Integers and strings use the built-in serializers, while filters takes the serializer at index 4
 * of the request's own childSerializers. Null fields are skipped on write unless the format asks
 * for defaults, and absent fields stay null on read.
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
object ServiceDeskApplicationsRequestSerializer : GeneratedSerializer<ServiceDeskApplicationsRequest> {
  /**
   * Element order here defines each field's index, and isOptional being true for all five means a
   * missing key is not an error when decoding.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
     serialName = "definitions.api.servicedesk.ServiceDeskApplicationsRequest", generatedSerializer = this, elementsCount = 5
  ).apply  {
    addElement(name = "offset", isOptional = true)
    addElement(name = "limit", isOptional = true)
    addElement(name = "group", isOptional = true)
    addElement(name = "searchQuery", isOptional = true)
    addElement(name = "filters", isOptional = true)
  }

  
  override fun serialize(encoder: Encoder, value: ServiceDeskApplicationsRequest) {
    val output = encoder.beginStructure(descriptor)
    // Only index 4 of this array is read, for the list of filters; the other fields use built-in
    // serializers directly.
    val serializers = ServiceDeskApplicationsRequest.childSerializers
    // shouldEncodeElementDefault lets a format that encodes defaults, such as Json with
    // encodeDefaults, write an explicit null; otherwise a null offset produces no key at all.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.offset != null) output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.offset)
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.limit != null) output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.limit)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.group != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.group)
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.searchQuery != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.searchQuery)
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.filters != null) output.encodeNullableSerializableElement(descriptor, 4, serializers[4].value, value.filters)
    output.endStructure(descriptor)
  }
  
  /**
   * Returns one serializer per element in descriptor order, each wrapped as nullable because every
   * request field is nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = ServiceDeskApplicationsRequest.childSerializers
    return arrayOf(
      Int.serializer().nullable,
      Int.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      serializers[4].value.nullable,
    )
  }
  
  override fun deserialize(decoder: Decoder): ServiceDeskApplicationsRequest {
   val input = decoder.beginStructure(descriptor)
   val serializers = ServiceDeskApplicationsRequest.childSerializers
   // bit mask of the elements that were read
   var seen = 0
   var offset: Int? = null
   var limit: Int? = null
   var group: String? = null
   var searchQuery: String? = null
   var filters: List<String>? = null
   var loop = true
   while (loop) {
     // decodeElementIndex yields -1 when the structure ends, and any index beyond 4 is rejected as
     // an unknown field.
     when (val index = input.decodeElementIndex(descriptor)) { 
      -1 -> loop = false
      0 -> { offset = input.decodeNullableSerializableElement(descriptor, index, Int.serializer(), offset); seen = seen or 1 }
      1 -> { limit = input.decodeNullableSerializableElement(descriptor, index, Int.serializer(), limit); seen = seen or 2 }
      2 -> { group = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), group); seen = seen or 4 }
      3 -> { searchQuery = input.decodeNullableSerializableElement(descriptor, index, String.serializer(), searchQuery); seen = seen or 8 }
      4 -> { filters = input.decodeNullableSerializableElement(descriptor, index, serializers[4].value, filters); seen = seen or 0x10 }
      else -> throw UnknownFieldException(index)
     }
    }
    input.endStructure(descriptor)
    // every field defaults to null, so an absent field is passed as the null it was left at
    return ServiceDeskApplicationsRequest(
    offset,
    limit,
    group,
    searchQuery,
    filters,
    )
  }
  
}
