/*
 * Converts CoworkingReservationResponse to and from kotlinx.serialization formats as 13 indexed
 * elements, with id required and the rest optional. Scalar and nested elements use serializers
 * named inline, such as CoworkingAddressSerializer and BaseEnumTypeSerializer. The five list
 * elements take their serializers from the companion's childSerializers array at the same index.
 * Encoding writes id first and each optional element only when it is non-null or the encoder wants
 * defaults; decoding reads elements in any order, tracks which indices arrived in a mask, and
 * fails if id is absent.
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
import app.data.response.BaseEnumType
import app.data.response.BaseEnumTypeSerializer

public object CoworkingReservationResponseSerializer : GeneratedSerializer<CoworkingReservationResponse> {
  public override val descriptor: SerialDescriptor = run {
    // 13 must equal the number of addElement calls; the serial name uses this string rather than
    // the Kotlin package path.
    val serialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.coworking.CoworkingReservationResponse", this@CoworkingReservationResponseSerializer, 13)
    // Only id passes false and so is required; the other twelve elements have null defaults and
    // pass true.
    serialDescriptor.addElement("id", false)
    serialDescriptor.addElement("dates", true)
    serialDescriptor.addElement("utcOffset", true)
    serialDescriptor.addElement("header", true)
    serialDescriptor.addElement("title", true)
    serialDescriptor.addElement("badges", true)
    serialDescriptor.addElement("address", true)
    serialDescriptor.addElement("description", true)
    serialDescriptor.addElement("info", true)
    serialDescriptor.addElement("attendees", true)
    serialDescriptor.addElement("schemaUrl", true)
    serialDescriptor.addElement("resourceId", true)
    serialDescriptor.addElement("headingInfo", true)
    serialDescriptor
  }

  public override fun serialize(encoder: Encoder, value: CoworkingReservationResponse) {
    @Suppress("NAME_SHADOWING") val encoder = encoder.beginStructure(descriptor)
    val localHeadingInfo = value.headingInfo
    // The companion array is read once here; its entries are Lazy, so each list serializer is
    // built only on first use.
    val lazySerializers = CoworkingReservationResponse.childSerializers
    val localId = value.id
    val localResourceId = value.resourceId
    val localSchemaUrl = value.schemaUrl
    val localAttendees = value.attendees
    val localInfo = value.info
    val localDescription = value.description
    val localAddress = value.address
    val localBadges = value.badges
    val localTitle = value.title
    val localHeader = value.header
    val localUtcOffset = value.utcOffset
    val localDates = value.dates
    // Id is non-null in the model and is always written, ahead of the optional elements.
    encoder.encodeStringElement(descriptor, 0, localId)
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || localDates != null) {
      // Slot 1 holds the BaseEnumType list serializer; the non-null assertion depends on that slot
      // being filled in the companion array.
      encoder.encodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, localDates)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 2) || localUtcOffset != null) {
      encoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), localUtcOffset)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 3) || localHeader != null) {
      encoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), localHeader)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 4) || localTitle != null) {
      encoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), localTitle)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 5) || localBadges != null) {
      // Slot 5 holds the FormEntityAttributeBadge list serializer, so a change to the badges
      // element type must also be made in the companion array.
      encoder.encodeNullableSerializableElement(descriptor, 5, lazySerializers[5]!!.value, localBadges)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 6) || localAddress != null) {
      encoder.encodeNullableSerializableElement(descriptor, 6, CoworkingAddressSerializer, localAddress)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 7) || localDescription != null) {
      // Description, info and attendees, at indices 7 to 9, each use their own slot, although all
      // three build the same FormEntityAttribute list serializer.
      encoder.encodeNullableSerializableElement(descriptor, 7, lazySerializers[7]!!.value, localDescription)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 8) || localInfo != null) {
      encoder.encodeNullableSerializableElement(descriptor, 8, lazySerializers[8]!!.value, localInfo)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 9) || localAttendees != null) {
      encoder.encodeNullableSerializableElement(descriptor, 9, lazySerializers[9]!!.value, localAttendees)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 10) || localSchemaUrl != null) {
      encoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), localSchemaUrl)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 11) || localResourceId != null) {
      encoder.encodeNullableSerializableElement(descriptor, 11, String.serializer(), localResourceId)
    }
    if (encoder.shouldEncodeElementDefault(descriptor, 12) || localHeadingInfo != null) {
      // HeadingInfo is a single BaseEnumType, not a list, so it uses BaseEnumTypeSerializer
      // directly and its companion slot is null.
      encoder.encodeNullableSerializableElement(descriptor, 12, BaseEnumTypeSerializer, localHeadingInfo)
    }
    encoder.endStructure(descriptor)
  }

  /**
   * List elements are decoded through KSerializer<Any> and narrowed to List<Any>?, then passed to
   * constructor parameters typed with specific element classes.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): CoworkingReservationResponse {
    @Suppress("NAME_SHADOWING") val decoder = decoder.beginStructure(descriptor)
    val lazySerializers = CoworkingReservationResponse.childSerializers
    var id: String? = null
    // Lists are held as List<Any>? because the companion serializers are typed KSerializer<Any>;
    // the serializer in each slot sets the real element type.
    var dates: List<Any>? = null
    var utcOffset: Int? = null
    var header: String? = null
    var title: String? = null
    var badges: List<Any>? = null
    var address: CoworkingAddress? = null
    var description: List<Any>? = null
    var info: List<Any>? = null
    var attendees: List<Any>? = null
    var schemaUrl: String? = null
    var resourceId: String? = null
    var headingInfo: BaseEnumType? = null
    var flag = true
    // Bit n records that element n was read, for example 0x1 for id and 0x1000 for headingInfo.
    var seenMask0: Int = 0
    while (flag) {
      // Index -1 ends the loop; for a repeated key, the value read so far is passed back to the
      // decoder as the previous value.
      val index = decoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          flag = false
        }
        0 -> {
          id = decoder.decodeStringElement(descriptor, 0)
          seenMask0 = seenMask0 or 0x1
        }
        1 -> {
          // The cast only narrows the Any result to a list; slot 1 decides what the elements are.
          dates = decoder.decodeNullableSerializableElement(descriptor, 1, lazySerializers[1]!!.value, dates) as List<Any>?
          seenMask0 = seenMask0 or 0x2
        }
        2 -> {
          utcOffset = decoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), utcOffset)
          seenMask0 = seenMask0 or 0x4
        }
        3 -> {
          header = decoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), header)
          seenMask0 = seenMask0 or 0x8
        }
        4 -> {
          title = decoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), title)
          seenMask0 = seenMask0 or 0x10
        }
        5 -> {
          badges = decoder.decodeNullableSerializableElement(descriptor, 5, lazySerializers[5]!!.value, badges) as List<Any>?
          seenMask0 = seenMask0 or 0x20
        }
        6 -> {
          address = decoder.decodeNullableSerializableElement(descriptor, 6, CoworkingAddressSerializer, address)
          seenMask0 = seenMask0 or 0x40
        }
        7 -> {
          description = decoder.decodeNullableSerializableElement(descriptor, 7, lazySerializers[7]!!.value, description) as List<Any>?
          seenMask0 = seenMask0 or 0x80
        }
        8 -> {
          info = decoder.decodeNullableSerializableElement(descriptor, 8, lazySerializers[8]!!.value, info) as List<Any>?
          seenMask0 = seenMask0 or 0x100
        }
        9 -> {
          attendees = decoder.decodeNullableSerializableElement(descriptor, 9, lazySerializers[9]!!.value, attendees) as List<Any>?
          seenMask0 = seenMask0 or 0x200
        }
        10 -> {
          schemaUrl = decoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(), schemaUrl)
          seenMask0 = seenMask0 or 0x400
        }
        11 -> {
          resourceId = decoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), resourceId)
          seenMask0 = seenMask0 or 0x800
        }
        12 -> {
          headingInfo = decoder.decodeNullableSerializableElement(descriptor, 12, BaseEnumTypeSerializer, headingInfo)
          seenMask0 = seenMask0 or 0x1000
        }
        else -> {
          // Any index outside 0 to 12 aborts with UnknownFieldException.
          throw UnknownFieldException(index)
        }
      }
    }
    decoder.endStructure(descriptor)
    // "id" is the only required element
    if ((seenMask0 and 0x1) != 0x1) {
      // Example: a payload with only title and address gives mask 0x50; 0x50 and 0x1 is 0, so this
      // throws and reports id as missing.
      throwMissingFieldException(seenMask0, 0x1, descriptor)
    }
    // The mask check guarantees id was set; optional elements that were never read stay null,
    // matching the constructor defaults, and arguments follow index order 0 to 12.
    return CoworkingReservationResponse(id!!, dates, utcOffset, header, title, badges, address, description, info, attendees, schemaUrl, resourceId, headingInfo)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val lazySerializers = CoworkingReservationResponse.childSerializers
    // Entries follow index order, and the descriptor built above takes its element descriptors
    // from this array. Id's serializer is passed as is because it is non-null, and the five list
    // entries read the same lazy slots as serialize and deserialize.
    return arrayOf(String.serializer(), l1_2.F(lazySerializers[1]!!.value), l1_2.F(Int.serializer()), l1_2.F(String.serializer()), l1_2.F(String.serializer()), l1_2.F(lazySerializers[5]!!.value), l1_2.F(CoworkingAddressSerializer), l1_2.F(lazySerializers[7]!!.value), l1_2.F(lazySerializers[8]!!.value), l1_2.F(lazySerializers[9]!!.value), l1_2.F(String.serializer()), l1_2.F(String.serializer()), l1_2.F(BaseEnumTypeSerializer))
  }
}
