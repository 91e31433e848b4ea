/*
 * Converts ServiceDeskSearchEntity to and from kotlinx.serialization formats as a structure with
 * three required string keys. deserialize reads the keys in any order and records each one in a
 * bit mask. It builds the object only when all three were seen. serialize always writes all three.
 */
package app.servicedesk2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ServiceDeskSearchEntitySerializer : GeneratedSerializer<ServiceDeskSearchEntity> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.servicedesk.ServiceDeskSearchEntity",
      this, 3).apply {
    // false marks the key required, so deserialize checks the mask rather than falling back to a
    // default.
    addElement("id", false)
    addElement("name", false)
    addElement("tapUrl", false)
  }

  public override fun deserialize(decoder: Decoder) :
      ServiceDeskSearchEntity {
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeDecoder = decoder.beginStructure(descriptor)
    // A complete object gives 0b111 (7). A lower mask means a key was absent, and decoding
    // fails naming the missing keys.
    var `field`: Int = 0
    var id: String? = null
    var name: String? = null
    var tapUrl: String? = null
    inputLoop@ while (true) {
      val index: Int = output.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          // Each branch sets its bit only after assigning its string, which is what lets the !!
          // calls below rely on the mask.
          id = output.decodeStringElement(descriptor, 0)
          field = field or 0b1
        }
        1 -> {
          name = output.decodeStringElement(descriptor, 1)
          field = field or 0b10
        }
        2 -> {
          tapUrl = output.decodeStringElement(descriptor, 2)
          field = field or 0b100
        }
        -1 -> break@inputLoop
        else -> throw UnknownFieldException(index)
      }
    }
    output.endStructure(descriptor)
    // Example: input with id and tapUrl but no name leaves field at 0b101 (5); bit 1 is clear, so
    // the exception names "name".
    if (field != 0b111) throwMissingFieldException(field, 0b111, descriptor)
    return ServiceDeskSearchEntity(id!!, name!!, tapUrl!!)
  }

  public override fun serialize(
    encoder: Encoder,
    value: ServiceDeskSearchEntity,
  ) {
    val descriptor: SerialDescriptor = descriptor
    val output: CompositeEncoder =
        encoder.beginStructure(descriptor)
    // Every element is required and non-null, so there are no null or default checks; the three
    // keys are written in index order 0, 1, 2.
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.name)
    output.encodeStringElement(descriptor, 2, value.tapUrl)
    output.endStructure(descriptor)
  }

  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(String.serializer(), String.serializer(),
      String.serializer())}
