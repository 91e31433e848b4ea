/*
 * Converts CoworkingMetro to and from kotlinx.serialization formats as six indexed elements, where
 * alias at index 0 is required and the other five are optional. Encoding always writes alias, and
 * writes each optional element only when it is non-null or the encoder requests defaults. Decoding
 * collects elements in any order, records which indices arrived in a bit mask, and then checks
 * that alias was among them. The color element goes through SharedColorSerializer, and indices
 * must stay aligned across the descriptor, both methods, childSerializers and the constructor.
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
import kotlinx.serialization.internal.throwMissingFieldException
import app.files.model.SharedColor
import serializers.color.SharedColorSerializer

public object CoworkingMetroSerializer : GeneratedSerializer<CoworkingMetro> {
  public override val descriptor: SerialDescriptor = run {
    val serialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.coworking.CoworkingMetro", this@CoworkingMetroSerializer, 6)
    // False marks alias as required; the other elements pass true because they have null defaults.
    serialDescriptor.addElement("alias", false)
    serialDescriptor.addElement("latitude", true)
    serialDescriptor.addElement("longitude", true)
    serialDescriptor.addElement("station", true)
    serialDescriptor.addElement("color", true)
    serialDescriptor.addElement("duration", true)
    serialDescriptor
  }

  public override fun serialize(encoder: Encoder, value: CoworkingMetro) {
    @Suppress("NAME_SHADOWING") val encoder = encoder.beginStructure(descriptor)
    val localDuration = value.duration
    val localColor = value.color
    val localStation = value.station
    val localLongitude = value.longitude
    val localLatitude = value.latitude
    // Alias is non-null in the model, so it is written as a plain string with no default check.
    encoder.encodeStringElement(descriptor, 0, value.alias)
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || localLatitude != null) {
      encoder.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), localLatitude)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 2) || localLongitude != null) {
      encoder.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), localLongitude)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 3) || localStation != null) {
      encoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), localStation)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 4) || localColor != null) {
      encoder.encodeNullableSerializableElement(descriptor, 4, SharedColorSerializer, localColor)
    }
    // Duration is written as a nullable Int element and, like the fields above, is skipped when
    // null unless defaults are requested.
    if (encoder.shouldEncodeElementDefault(descriptor, 5) || localDuration != null) {
      encoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), localDuration)
    }
    encoder.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): CoworkingMetro {
    @Suppress("NAME_SHADOWING") val decoder = decoder.beginStructure(descriptor)
    var alias: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var station: String? = null
    var color: SharedColor? = null
    var duration: Int? = null
    var flag = true
    // Bit n is set when element n is read, for example 0x1 for alias and 0x20 for duration.
    var seenMask0: Int = 0
    while (flag) {
      @Suppress("NAME_SHADOWING") val index = decoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          flag = false
        }
        0 -> {
          alias = decoder.decodeStringElement(descriptor, 0)
          seenMask0 = seenMask0 or 0x1
        }
        1 -> {
          latitude = decoder.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), latitude)
          seenMask0 = seenMask0 or 0x2
        }
        2 -> {
          longitude = decoder.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), longitude)
          seenMask0 = seenMask0 or 0x4
        }
        3 -> {
          station = decoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), station)
          seenMask0 = seenMask0 or 0x8
        }
        4 -> {
          color = decoder.decodeNullableSerializableElement(descriptor, 4, SharedColorSerializer, color)
          seenMask0 = seenMask0 or 0x10
        }
        5 -> {
          duration = decoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), duration)
          seenMask0 = seenMask0 or 0x20
        }
        else -> {
          // Indices outside 0 to 5 stop decoding with UnknownFieldException.
          throw UnknownFieldException(index)
        }
      }
    }
    decoder.endStructure(descriptor)
    // "alias" is the only required element
    if ((seenMask0 and 0x1) != 0x1) {
      // Example: input with only station and color gives mask 0x18; 0x18 and 0x1 is 0, so this
      // throws and names alias as missing.
      throwMissingFieldException(seenMask0, 0x1, descriptor)
    }
    // The mask check above ensures alias was assigned, so the non-null assertion holds here.
    return CoworkingMetro(alias!!, latitude, longitude, station, color, duration)
  }

  /**
   * The first entry is String.serializer() as is, since alias is non-null; the rest match the
   * nullable elements in index order.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), l1_2.F(Double.serializer()), l1_2.F(Double.serializer()), l1_2.F(String.serializer()), l1_2.F(SharedColorSerializer), l1_2.F(Int.serializer()))
}
