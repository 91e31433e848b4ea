/*
 * Converts CoworkingAddress to and from kotlinx.serialization formats as four optional elements:
 * lat, lon, label and metro. Both methods address elements by their index in descriptor, so
 * indices 0 to 3 must stay in the same order as the addElement calls, the childSerializers array
 * and the CoworkingAddress constructor. The metro element is passed to CoworkingMetroSerializer,
 * so its rules, such as the required alias, also apply inside an address.
 */
@file:OptIn(InternalSerializationApi::class)

package coworking

import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object CoworkingAddressSerializer : GeneratedSerializer<CoworkingAddress> {
  public override val descriptor: SerialDescriptor = run {
    // The serial name is this string, not the Kotlin package path; 4 is the element count and must
    // match the addElement calls below.
    val serialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.coworking.CoworkingAddress", this@CoworkingAddressSerializer, 4)
    // The true flag marks each element optional, so a missing key decodes to the null default
    // instead of failing.
    serialDescriptor.addElement("lat", true)
    serialDescriptor.addElement("lon", true)
    serialDescriptor.addElement("label", true)
    serialDescriptor.addElement("metro", true)
    serialDescriptor
  }

  public override fun serialize(encoder: Encoder, value: CoworkingAddress) {
    @Suppress("NAME_SHADOWING") val encoder = encoder.beginStructure(descriptor)
    val localMetro = value.metro
    val localLabel = value.label
    val localLon = value.lon
    val localLat = value.lat
    // Null equals the default, so a null lat is written only when the encoder asks for defaults; a
    // non-null value is always written.
    if (encoder.shouldEncodeElementDefault(descriptor, 0) || localLat != null) {
      encoder.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), localLat)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || localLon != null) {
      encoder.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), localLon)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 2) || localLabel != null) {
      encoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), localLabel)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 3) || localMetro != null) {
      encoder.encodeNullableSerializableElement(descriptor, 3, CoworkingMetroSerializer, localMetro)
    }
    encoder.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): CoworkingAddress {
    @Suppress("NAME_SHADOWING") val decoder = decoder.beginStructure(descriptor)
    var lat: Double? = null
    var lon: Double? = null
    var label: String? = null
    var metro: CoworkingMetro? = null
    var flag = true
    var seenMask0: Int = 0
    while (flag) {
      // Elements may arrive in any order; -1 means the structure has no more elements.
      val index = decoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          flag = false
        }
        0 -> {
          lat = decoder.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), lat)
          seenMask0 = seenMask0 or 0x1
        }
        1 -> {
          lon = decoder.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), lon)
          seenMask0 = seenMask0 or 0x2
        }
        2 -> {
          label = decoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), label)
          seenMask0 = seenMask0 or 0x4
        }
        3 -> {
          metro = decoder.decodeNullableSerializableElement(descriptor, 3, CoworkingMetroSerializer, metro)
          seenMask0 = seenMask0 or 0x8
        }
        else -> {
          // Any index other than 0 to 3 ends decoding with UnknownFieldException.
          throw UnknownFieldException(index)
        }
      }
    }
    decoder.endStructure(descriptor)
    // Elements that never arrived stay null, which matches each constructor default, so an empty
    // object yields CoworkingAddress(null, null, null, null).
    return CoworkingAddress(lat, lon, label, metro)
  }

  /**
   * Entries follow the descriptor indices; the descriptor holds this object and takes its element
   * descriptors from this array.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(l1_2.F(Double.serializer()), l1_2.F(Double.serializer()), l1_2.F(String.serializer()), l1_2.F(CoworkingMetroSerializer))
}
