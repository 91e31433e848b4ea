/*
 * Converts ServiceDeskApplicationTaskWorklogItem to and from any kotlinx.serialization format as a
 * structure of ten optional, nullable keys. deserialize collects keys in the order the decoder
 * delivers them and leaves absent ones null. It calls the constructor only after the decoder
 * signals the end. serialize writes properties in index order and drops null ones unless the
 * format asks for defaults. The lazily obtained direction serializer and jn.h0_2 for element 8
 * appear identically in deserialize, serialize and childSerializers.
 */
package app.servicedesk2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ServiceDeskApplicationTaskWorklogItemSerializer : GeneratedSerializer<ServiceDeskApplicationTaskWorklogItem> {
  // Direction serializer is created on first use
  private val directionSerializer: KSerializer<TextDirection> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    serializer<TextDirection>()
  }

  /**
   * The ten elements have indices 0 to 9 and are all flagged optional. The when-branches in
   * deserialize, the if-blocks in serialize and childSerializers must use the same index for the
   * same property, or values land in the wrong field.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("definitions.api.servicedesk.ServiceDeskApplicationTaskWorklogItem",
      this, 10).apply {
    addElement("id", true)
    addElement("direction", true)
    addElement("authorLogin", true)
    addElement("authorName", true)
    addElement("authorImageUrl", true)
    addElement("authorDescription", true)
    addElement("title", true)
    addElement("description", true)
    addElement("timeCreated", true)
    addElement("attachments", true)
  }

  public override fun deserialize(decoder: Decoder) :
      ServiceDeskApplicationTaskWorklogItem {
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeDecoder = decoder.beginStructure(descriptor)
    var `field`: Int = 0
    // Each variable defaults to null and is handed to the constructor unchanged when its key is
    // absent; input holding only {"title":"t"} produces an item with title "t" and the other nine
    // properties null.
    var id: String? = null
    var direction: TextDirection? = null
    var authorLogin: String? = null
    var authorName: String? = null
    var authorImageUrl: String? = null
    var authorDescription: String? = null
    var title: String? = null
    var description: String? = null
    var timeCreated: rm.f_2? = null
    var attachments: ServiceDeskAttachments? = null
    inputLoop@ while (true) {
      // -1 marks the end of the structure. Keys may arrive in any order, and each one lands in the
      // variable for its index.
      val index: Int = output.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          id = output.decodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
          field = field or 0b1
        }
        1 -> {
          direction = output.decodeNullableSerializableElement(descriptor, 1, directionSerializer,
              direction)
          field = field or 0b10
        }
        2 -> {
          authorLogin = output.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
              authorLogin)
          field = field or 0b100
        }
        3 -> {
          authorName = output.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
              authorName)
          field = field or 0b1000
        }
        4 -> {
          authorImageUrl = output.decodeNullableSerializableElement(descriptor, 4, String.serializer(),
              authorImageUrl)
          field = field or 0b10000
        }
        5 -> {
          authorDescription = output.decodeNullableSerializableElement(descriptor, 5,
              String.serializer(), authorDescription)
          field = field or 0b100000
        }
        6 -> {
          title = output.decodeNullableSerializableElement(descriptor, 6, String.serializer(), title)
          field = field or 0b1000000
        }
        7 -> {
          description = output.decodeNullableSerializableElement(descriptor, 7, String.serializer(),
              description)
          field = field or 0b10000000
        }
        8 -> {
          // Element 8 uses the same jn.h0_2 here, in serialize and in childSerializers; changing
          // one place alone would read data with a different serializer than the one that wrote
          // it.
          timeCreated = output.decodeNullableSerializableElement(descriptor, 8, jn.h0_2, timeCreated)
          field = field or 0b100000000
        }
        9 -> {
          attachments = output.decodeNullableSerializableElement(descriptor, 9,
              ServiceDeskAttachments.serializer(), attachments)
          field = field or 0b1000000000
        }
        -1 -> break@inputLoop
        else -> throw UnknownFieldException(index)
      }
    }
    // Closing the structure before the constructor lets the decoder report a malformed end before
    // any object is built.
    output.endStructure(descriptor)
    // Arguments are passed positionally in index order, so the constructor's parameters must
    // follow elements 0 to 9.
    return ServiceDeskApplicationTaskWorklogItem(id, direction, authorLogin, authorName,
        authorImageUrl, authorDescription, title, description, timeCreated, attachments)
  }

  public override fun serialize(
    encoder: Encoder,
    value: ServiceDeskApplicationTaskWorklogItem,
  ) {
    val id: String? = value.id
    val direction: TextDirection? = value.direction
    val authorLogin: String? = value.authorLogin
    val authorName: String? = value.authorName
    val authorImageUrl: String? = value.authorImageUrl
    val authorDescription: String? = value.authorDescription
    val title: String? = value.title
    val description: String? = value.description
    val timeCreated: rm.f_2? = value.timeCreated
    val attachments: ServiceDeskAttachments? = value.attachments
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeEncoder =
        encoder.beginStructure(descriptor)
    // A key is written when its value is non-null or the format encodes defaults; otherwise it is
    // left out and decodes back to null, so both paths give the same object.
    if (output.shouldEncodeElementDefault(descriptor, 0) || id != null) {
      output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || direction != null) {
      output.encodeNullableSerializableElement(descriptor, 1, directionSerializer, direction)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || authorLogin != null) {
      output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), authorLogin)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || authorName != null) {
      output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), authorName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || authorImageUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), authorImageUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || authorDescription != null) {
      output.encodeNullableSerializableElement(descriptor, 5, String.serializer(),
          authorDescription)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || title != null) {
      output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), title)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || description != null) {
      output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), description)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || timeCreated != null) {
      output.encodeNullableSerializableElement(descriptor, 8, jn.h0_2, timeCreated)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || attachments != null) {
      output.encodeNullableSerializableElement(descriptor, 9, ServiceDeskAttachments.serializer(),
          attachments)
    }
    output.endStructure(descriptor)
  }

  /**
   * Nullable wrappers match the nullable encode and decode calls, in order 0 to 9, with direction
   * at 1 and jn.h0_2 at 8.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(String.serializer().nullable,
      directionSerializer.nullable,
      String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
      jn.h0_2.nullable, ServiceDeskAttachments.serializer().nullable)}
