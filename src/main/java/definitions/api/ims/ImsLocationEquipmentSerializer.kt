/*
 * Serializes ImsLocationEquipment by hand through kotlinx.serialization's internal
 * generated-serializer API, which the file-level Suppress lets it use. The descriptor fixes
 * fourteen element names at indices 0 to 13, and serialize, childSerializers and deserialize all
 * address elements by those same indices, so they must stay aligned with the descriptor and with
 * the constructor's parameter order. The two list elements, subtitles at 2 and children at 8, take
 * their serializers from ImsLocationEquipment.serializers, read through .value; children nests the
 * same type, so encoding and decoding recurse into each child.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package definitions.api.ims

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ImsLocationEquipmentSerializer : GeneratedSerializer<ImsLocationEquipment> {
  /**
   * The element count passed here must equal the number of addElement calls; the second argument
   * marks an element optional, so only id must be present, and passing this lets the descriptor
   * get child descriptors from childSerializers.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.ims.ImsLocationEquipment", this, 14).apply {
    addElement("id", false)
    addElement("title", true)
    addElement("subtitles", true)
    addElement("tapLink", true)
    addElement("unitHorizontal", true)
    addElement("unitVertical", true)
    addElement("unitWidth", true)
    addElement("unitHeight", true)
    addElement("children", true)
    addElement("unitLabel", true)
    addElement("parentSlotNumber", true)
    addElement("bladesLabel", true)
    addElement("hasSlots", true)
    addElement("slots", true)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: ImsLocationEquipment) {
    val composite = encoder.beginStructure(descriptor)
    val all = ImsLocationEquipment.serializers
    // id is always written because it is required.
    composite.encodeStringElement(descriptor, 0, value.id)
    // Each optional element is written only when the format asks for defaults or the value is
    // non-null; e.g. a null title with defaults off produces no title key at all.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.title != null) composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
    // The unchecked cast takes the list serializer from the shared table as the element's
    // serializer.
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.subtitles != null) composite.encodeNullableSerializableElement(descriptor, 2, all[2].value as KSerializer<List<String?>>, value.subtitles)
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.tapLink != null) composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.tapLink)
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.unitHorizontal != null) composite.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.unitHorizontal)
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.unitVertical != null) composite.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.unitVertical)
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.unitWidth != null) composite.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.unitWidth)
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.unitHeight != null) composite.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.unitHeight)
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.children != null) composite.encodeNullableSerializableElement(descriptor, 8, all[8].value as KSerializer<List<ImsLocationEquipment?>>, value.children)
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.unitLabel != null) composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.unitLabel)
    if (composite.shouldEncodeElementDefault(descriptor, 10) || value.parentSlotNumber != null) composite.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.parentSlotNumber)
    if (composite.shouldEncodeElementDefault(descriptor, 11) || value.bladesLabel != null) composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.bladesLabel)
    if (composite.shouldEncodeElementDefault(descriptor, 12) || value.hasSlots != null) composite.encodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), value.hasSlots)
    if (composite.shouldEncodeElementDefault(descriptor, 13) || value.slots != null) composite.encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.slots)
    // Must follow every element write to close the structure the encoder opened.
    composite.endStructure(descriptor)
  }

  @Suppress("UNCHECKED_CAST")
  override fun childSerializers(): Array<KSerializer<*>> {
    // Entries follow descriptor indices: 0 is the only non-nullable serializer, and each optional
    // one is wrapped in nullable so a null value can be encoded.
    val all = ImsLocationEquipment.serializers
    val str = String.serializer()
    val num = Int.serializer()
    return arrayOf(
      str,
      str.nullable,
      (all[2].value as KSerializer<List<String?>>).nullable,
      str.nullable,
      num.nullable,
      num.nullable,
      num.nullable,
      num.nullable,
      (all[8].value as KSerializer<List<ImsLocationEquipment?>>).nullable,
      str.nullable,
      num.nullable,
      str.nullable,
      Boolean.serializer().nullable,
      num.nullable,
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): ImsLocationEquipment {
    val composite = decoder.beginStructure(descriptor)
    val all = ImsLocationEquipment.serializers
    // Bitmask of elements read, bit i for index i; e.g. reading id and title gives 1 or 2 = 3.
    var seen = 0
    // Every local starts null, so any element missing from the input reaches the constructor as
    // null.
    var id: String? = null
    var title: String? = null
    var subtitles: List<String>? = null
    var tapLink: String? = null
    var unitHorizontal: Int? = null
    var unitVertical: Int? = null
    var unitWidth: Int? = null
    var unitHeight: Int? = null
    var children: List<ImsLocationEquipment>? = null
    var unitLabel: String? = null
    var parentSlotNumber: Int? = null
    var bladesLabel: String? = null
    var hasSlots: Boolean? = null
    var slots: Int? = null
    var reading = true
    // Elements arrive in input order, not descriptor order, so the loop reads until DECODE_DONE.
    while (reading) {
      when (val i = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> reading = false
        // id is read with decodeStringElement, so it must decode as a non-null string.
        0 -> { id = composite.decodeStringElement(descriptor, 0); seen = seen or 1 }
        // The current value is passed as the previous value, so a repeated key replaces the
        // earlier one.
        1 -> { title = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title); seen = seen or 2 }
        2 -> { subtitles = composite.decodeNullableSerializableElement(descriptor, 2, all[2].value as KSerializer<List<String>>, subtitles); seen = seen or 4 }
        3 -> { tapLink = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), tapLink); seen = seen or 8 }
        4 -> { unitHorizontal = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), unitHorizontal); seen = seen or 16 }
        5 -> { unitVertical = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), unitVertical); seen = seen or 32 }
        6 -> { unitWidth = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), unitWidth); seen = seen or 64 }
        7 -> { unitHeight = composite.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), unitHeight); seen = seen or 128 }
        // Decodes each child with this same serializer, so nesting depth follows the input.
        8 -> { children = composite.decodeNullableSerializableElement(descriptor, 8, all[8].value as KSerializer<List<ImsLocationEquipment>>, children); seen = seen or 256 }
        9 -> { unitLabel = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), unitLabel); seen = seen or 512 }
        10 -> { parentSlotNumber = composite.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), parentSlotNumber); seen = seen or 1024 }
        11 -> { bladesLabel = composite.decodeNullableSerializableElement(descriptor, 11, String.serializer(), bladesLabel); seen = seen or 2048 }
        12 -> { hasSlots = composite.decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), hasSlots); seen = seen or 4096 }
        13 -> { slots = composite.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), slots); seen = seen or 8192 }
        else -> throw UnknownFieldException(i)
      }
    }
    // Closes the structure before the object is built, which lets the decoder check the end of the
    // input.
    composite.endStructure(descriptor)
    // Only id is required; an element never read is passed as null, its default.
    return ImsLocationEquipment(id ?: throw MissingFieldException("id", descriptor.serialName), title, subtitles, tapLink, unitHorizontal, unitVertical, unitWidth, unitHeight, children, unitLabel, parentSlotNumber, bladesLabel, hasSlots, slots)
  }
}
