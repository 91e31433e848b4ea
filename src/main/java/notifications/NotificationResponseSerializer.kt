/*
 * Encodes and decodes NotificationResponse as a structure of nine optional, nullable elements,
 * indexed 0 to 8 in the order of the constructor parameters. The descriptor fixes the names and
 * indices. serialize writes each element that is non-null, or whose default the encoder asks for.
 * deserialize reads elements in whatever order the decoder yields them into locals, then builds
 * the object, leaving absent fields null. childSerializers lists the nullable serializer for each
 * index, and all three must keep the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package notifications

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object NotificationResponseSerializer : GeneratedSerializer<NotificationResponse> {
  /**
   * The serial name is definitions.api.notifications.NotificationResponse rather than this
   * package's path, and the 9 must equal the number of addElement calls.
   */
  public override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("definitions.api.notifications.NotificationResponse", this, 9).apply {
      // Each addElement call takes the next index, so this order defines indices 0 to 8. The flag
      // true marks each element optional, so a missing key does not fail decoding.
      addElement("id", true)
      addElement("title", true)
      addElement("body", true)
      addElement("expandedTitle", true)
      addElement("expandedBody", true)
      addElement("expandable", true)
      addElement("actionUrl", true)
      addElement("actionButtonText", true)
      addElement("topic", true)
    }

  public override fun serialize(encoder: Encoder, `value`: NotificationResponse) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    // Writes id when it is non-null or when the encoder wants defaults too. For example, id = null
    // with defaults off writes nothing for index 0.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || `value`.id != null) {
      output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), `value`.id)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 1) || `value`.title != null) {
      output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), `value`.title)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 2) || `value`.body != null) {
      output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), `value`.body)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 3) || `value`.expandedTitle != null) {
      output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), `value`.expandedTitle)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 4) || `value`.expandedBody != null) {
      output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), `value`.expandedBody)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 5) || `value`.expandable != null) {
      // expandable is the only Boolean element, so its serializer here must match index 5 in
      // childSerializers and deserialize.
      output.encodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), `value`.expandable)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 6) || `value`.actionUrl != null) {
      output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), `value`.actionUrl)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 7) || `value`.actionButtonText != null) {
      output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), `value`.actionButtonText)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 8) || `value`.topic != null) {
      output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), `value`.topic)
    }
    output.endStructure(serialDesc)
  }

  /**
   * The order must mirror the descriptor indices, with the nullable Boolean at index 5 and
   * nullable String everywhere else.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      Boolean.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
  )

  public override fun deserialize(decoder: Decoder): NotificationResponse {
    val serialDesc = descriptor
    // Each local starts as null, which becomes the field's value when its element never appears in
    // the input.
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: Boolean? = null
    var local6: String? = null
    var local7: String? = null
    var local8: String? = null
    val input = decoder.beginStructure(serialDesc)
    var readFieldMask = true
    // The loop keeps asking for the next element index until decodeElementIndex returns -1, which
    // marks the end of the structure.
    while (readFieldMask) {
      // Indices come from the descriptor; any index other than 0 to 8 or -1 throws
      // UnknownFieldException.
      when (val index = input.decodeElementIndex(serialDesc)) {
        0 -> {
          // The previous local is passed as the old value, and the result is assigned again, so a
          // key that appears twice leaves the later value.
          local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
        }

        1 -> {
          local1 = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local1)
        }

        2 -> {
          local2 = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), local2)
        }

        3 -> {
          local3 = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), local3)
        }

        4 -> {
          local4 = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), local4)
        }

        5 -> {
          local5 = input.decodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), local5)
        }

        6 -> {
          local6 = input.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), local6)
        }

        7 -> {
          local7 = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), local7)
        }

        8 -> {
          local8 = input.decodeNullableSerializableElement(serialDesc, 8, String.serializer(), local8)
        }

        -1 -> readFieldMask = false
        else -> throw UnknownFieldException(index)
      }
    }
    // Called only after -1 has ended the loop, closing the structure that beginStructure opened.
    input.endStructure(serialDesc)
    // The locals map back to fields purely by index, so swapping two arguments of the same type
    // would mix fields without any compile error.
    return NotificationResponse(
      id = local0,
      title = local1,
      body = local2,
      expandedTitle = local3,
      expandedBody = local4,
      expandable = local5,
      actionUrl = local6,
      actionButtonText = local7,
      topic = local8,
    )
  }
}
