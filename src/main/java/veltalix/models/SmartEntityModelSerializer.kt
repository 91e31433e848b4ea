/*
 * Converts SmartEntityModel to and from any kotlinx.serialization format as a structure of 18
 * indexed elements. The descriptor fixes each element's name, position and optionality. serialize
 * writes the elements in index order, while deserialize reads them in whatever order the decoder
 * reports and gathers them in locals plus a bitmask. childSerializers exposes the per-element
 * serializers. All four parts share one index numbering, and each list serializer is built once,
 * on first use, in _childSerializers, which encoding, decoding and childSerializers all read.
 */
package veltalix.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import jalnefen.SmartEntityAssignedGroup
import jalnefen.SmartEntityAssignedGroupSerializer
import jalnefen.SmartEntityIcon
import jalnefen.SmartEntityIconSerializer
import jalnefen.SmartEntityTitle
import jalnefen.SmartEntityTitleSerializer

/**
 * The opt-ins allow use of the internal descriptor and serializer-interface types. The suppression
 * covers the unchecked casts from the untyped _childSerializers slots to concrete list
 * serializers.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SmartEntityModelSerializer : GeneratedSerializer<SmartEntityModel> {
  /**
   * Each element's index is its position in this addElement sequence and must match the indices
   * used in serialize, deserialize, childSerializers and _childSerializers. Adding or reordering
   * an element without updating all of them would pair values with the wrong serializer.
   */
  override val descriptor =
      PluginGeneratedSerialDescriptor("viewmodels.veltaLix.models.SmartEntityModel", this,
          18).apply {
        addElement("id", isOptional = false)
        addElement("blocker", isOptional = false)
        addElement("title", isOptional = false)
        addElement("secondaryTitle", isOptional = false)
        addElement("header", isOptional = false)
        addElement("submitDate", isOptional = false)
        addElement("shareLink", isOptional = false)
        // Only users, descriptionAttributes, assignedGroup and recentSearchIcon are optional:
        // serialize may leave these four out, and decoded input may omit them.
        addElement("users", isOptional = true)
        addElement("description", isOptional = false)
        addElement("descriptionAttributes", isOptional = true)
        addElement("shortDescription", isOptional = false)
        addElement("blockInterval", isOptional = false)
        addElement("actions", isOptional = false)
        addElement("badges", isOptional = false)
        addElement("properties", isOptional = false)
        addElement("attributesPreview", isOptional = false)
        addElement("assignedGroup", isOptional = true)
        addElement("recentSearchIcon", isOptional = true)
      }

  /**
   * Each element is written with its own typed call: strings and the Int go through the primitive
   * element encoders, and nullable values go through encodeNullableSerializableElement. Nullable
   * but non-optional elements such as blocker are always written, null included.
   */
  override fun serialize(encoder: Encoder, value: SmartEntityModel) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    output.encodeStringElement(serialDesc, 0, value.id)
    output.encodeNullableSerializableElement(serialDesc, 1,
        SmartEntityBlockerModel.serializer(), value.blocker)
    output.encodeStringElement(serialDesc, 2, value.title)
    output.encodeNullableSerializableElement(serialDesc, 3, SmartEntityTitleSerializer,
        value.secondaryTitle)
    output.encodeStringElement(serialDesc, 4, value.header)
    output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.submitDate)
    output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.shareLink)
    // Element 7 is optional and is skipped while it holds its default
    if (output.shouldEncodeElementDefault(serialDesc, 7) || value.users != emptyList<SmartEntityUserModel>()) {
      // The test uses list equality, so any empty list, not just the emptyList() instance, counts
      // as the default. The cast relies on slot 7 holding the SmartEntityUserModel list
      // serializer.
      output.encodeSerializableElement(serialDesc, 7,
          _childSerializers[7]!!.value as KSerializer<List<SmartEntityUserModel>>, value.users)
    }
    output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), value.description)
    // Element 9 is optional and is skipped while it holds its default
    if (output.shouldEncodeElementDefault(serialDesc, 9) || value.descriptionAttributes !=
        emptyList<SmartEntityDescriptionModel>()) {
      output.encodeSerializableElement(serialDesc, 9,
          _childSerializers[9]!!.value as KSerializer<List<SmartEntityDescriptionModel>>,
          value.descriptionAttributes)
    }
    output.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), value.shortDescription)
    // blockInterval has no null or default case, so it is always written, 0 included.
    output.encodeIntElement(serialDesc, 11, value.blockInterval)
    // The lists at indices 12 to 15 are required, so each is written even when empty.
    output.encodeSerializableElement(serialDesc, 12,
        _childSerializers[12]!!.value as KSerializer<List<SmartEntityActionsModel>>, value.actions)
    output.encodeSerializableElement(serialDesc, 13,
        _childSerializers[13]!!.value as KSerializer<List<SmartEntityBadgesModel>>, value.badges)
    output.encodeSerializableElement(serialDesc, 14,
        _childSerializers[14]!!.value as KSerializer<List<SmartEntityAttributeModel>>, value.properties)
    output.encodeSerializableElement(serialDesc, 15,
        _childSerializers[15]!!.value as KSerializer<List<SmartEntityUserModel>>, value.attributesPreview)
    // Element 16 is optional and is skipped while it holds its default
    if (output.shouldEncodeElementDefault(serialDesc, 16) || value.assignedGroup != null) {
      output.encodeNullableSerializableElement(serialDesc, 16,
          SmartEntityAssignedGroupSerializer, value.assignedGroup)
    }
    // Element 17 is optional and is skipped while it holds its default
    if (output.shouldEncodeElementDefault(serialDesc, 17) || value.recentSearchIcon != null) {
      output.encodeNullableSerializableElement(serialDesc, 17,
          SmartEntityIconSerializer, value.recentSearchIcon)
    }
    // endStructure closes the structure opened by beginStructure and must follow the last element;
    // without it the encoder would be left inside the object.
    output.endStructure(serialDesc)
  }

  /**
   * Stores each element in the local of the same index and sets bit i of bits0, then hands all
   * values and the mask to SmartEntityModel's constructor. An element that never arrives leaves
   * its local at null, or at 0 for blockInterval.
   */
  override fun deserialize(decoder: Decoder): SmartEntityModel {
    val serialDesc = descriptor
    val input = decoder.beginStructure(serialDesc)
    // Bit i records that element i was read. Example: input holding only id, title and users sets
    // bits 0, 2 and 7, so bits0 ends as 0b10000101, which is 133.
    var bits0 = 0
    var local0: String? = null
    var local1: SmartEntityBlockerModel? = null
    var local2: String? = null
    var local3: SmartEntityTitle? = null
    var local4: String? = null
    var local5: String? = null
    var local6: String? = null
    var local7: List<SmartEntityUserModel>? = null
    var local8: String? = null
    var local9: List<SmartEntityDescriptionModel>? = null
    var local10: String? = null
    // Because blockInterval starts at 0, only bit 11 of bits0 tells a decoded 0 apart from an
    // absent value.
    var local11: Int = 0
    var local12: List<SmartEntityActionsModel>? = null
    var local13: List<SmartEntityBadgesModel>? = null
    var local14: List<SmartEntityAttributeModel>? = null
    var local15: List<SmartEntityUserModel>? = null
    var local16: SmartEntityAssignedGroup? = null
    var local17: SmartEntityIcon? = null
    // decodeElementIndex returns -1 once the structure is exhausted, and that is the only exit
    // from this loop; any other value is an element index from the descriptor.
    loop@ while (true) {
      when (val i = input.decodeElementIndex(serialDesc)) {
        -1 -> break@loop
        0 -> { //id
          local0 = input.decodeStringElement(serialDesc, 0)
          bits0 = bits0 or 0b1
        }
        1 -> { //blocker
          // The current local is passed as the previous value, so a format that merges repeated
          // keys can build on the earlier result. A repeated key sets the same bit again, which
          // leaves the mask unchanged.
          local1 = input.decodeNullableSerializableElement(serialDesc, 1,
              SmartEntityBlockerModel.serializer(), local1)
          bits0 = bits0 or 0b10
        }
        2 -> { //title
          local2 = input.decodeStringElement(serialDesc, 2)
          bits0 = bits0 or 0b100
        }
        3 -> { //secondaryTitle
          local3 = input.decodeNullableSerializableElement(serialDesc, 3, SmartEntityTitleSerializer, local3)
          bits0 = bits0 or 0b1000
        }
        4 -> { //header
          local4 = input.decodeStringElement(serialDesc, 4)
          bits0 = bits0 or 0b10000
        }
        5 -> { //submitDate
          local5 = input.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), local5)
          bits0 = bits0 or 0b100000
        }
        6 -> { //shareLink
          local6 = input.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), local6)
          bits0 = bits0 or 0b1000000
        }
        7 -> { //users
          // List elements pass the earlier list in the same way. The cast relies on slot 7 of
          // _childSerializers holding the SmartEntityUserModel list serializer.
          local7 = input.decodeSerializableElement(serialDesc, 7,
              _childSerializers[7]!!.value as KSerializer<List<SmartEntityUserModel>>, local7)
          bits0 = bits0 or 0b10000000
        }
        8 -> { //description
          local8 = input.decodeNullableSerializableElement(serialDesc, 8, String.serializer(), local8)
          bits0 = bits0 or 0b100000000
        }
        9 -> { //descriptionAttributes
          local9 = input.decodeSerializableElement(serialDesc, 9,
              _childSerializers[9]!!.value as KSerializer<List<SmartEntityDescriptionModel>>, local9)
          bits0 = bits0 or 0b1000000000
        }
        10 -> { //shortDescription
          local10 = input.decodeNullableSerializableElement(serialDesc, 10, String.serializer(), local10)
          bits0 = bits0 or 0b10000000000
        }
        11 -> { //blockInterval
          local11 = input.decodeIntElement(serialDesc, 11)
          bits0 = bits0 or 0b100000000000
        }
        12 -> { //actions
          local12 = input.decodeSerializableElement(serialDesc, 12,
              _childSerializers[12]!!.value as KSerializer<List<SmartEntityActionsModel>>, local12)
          bits0 = bits0 or 0b1000000000000
        }
        13 -> { //badges
          local13 = input.decodeSerializableElement(serialDesc, 13,
              _childSerializers[13]!!.value as KSerializer<List<SmartEntityBadgesModel>>, local13)
          bits0 = bits0 or 0b10000000000000
        }
        14 -> { //properties
          local14 = input.decodeSerializableElement(serialDesc, 14,
              _childSerializers[14]!!.value as KSerializer<List<SmartEntityAttributeModel>>, local14)
          bits0 = bits0 or 0b100000000000000
        }
        15 -> { //attributesPreview
          local15 = input.decodeSerializableElement(serialDesc, 15,
              _childSerializers[15]!!.value as KSerializer<List<SmartEntityUserModel>>, local15)
          bits0 = bits0 or 0b1000000000000000
        }
        16 -> { //assignedGroup
          local16 = input.decodeNullableSerializableElement(serialDesc, 16,
              SmartEntityAssignedGroupSerializer, local16)
          bits0 = bits0 or 0b10000000000000000
        }
        17 -> { //recentSearchIcon
          local17 = input.decodeNullableSerializableElement(serialDesc, 17, SmartEntityIconSerializer, local17)
          bits0 = bits0 or 0b100000000000000000
        }

        else -> throw UnknownFieldException(i)
      }
    }
    // endStructure runs only after the loop has seen -1. It leaves the decoder positioned after
    // this structure for whatever the caller reads next.
    input.endStructure(serialDesc)
    // Arguments follow index order, with bits0 first. Missing required elements arrive here as
    // null, so how they are handled is decided by that constructor rather than by this method.
    return SmartEntityModel(bits0, local0, local1, local2, local3, local4, local5, local6, local7,
        local8, local9, local10, local11, local12, local13, local14, local15, local16, local17)
  }

  /**
   * Returns one serializer per element in descriptor order, wrapped with nullable where the value
   * may be null. The list entries come from the same lazy slots as the encode and decode paths, so
   * every path uses the same list serializer instances.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      String.serializer(),
      SmartEntityBlockerModel.serializer().nullable,
      String.serializer(),
      SmartEntityTitleSerializer.nullable,
      String.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      _childSerializers[7]!!.value,
      String.serializer().nullable,
      _childSerializers[9]!!.value,
      String.serializer().nullable,
      Int.serializer(),
      _childSerializers[12]!!.value,
      _childSerializers[13]!!.value,
      _childSerializers[14]!!.value,
      _childSerializers[15]!!.value,
      SmartEntityAssignedGroupSerializer.nullable,
      SmartEntityIconSerializer.nullable)
  }

  // Lazily created list serializers, indexed like the descriptor's elements
  private val _childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null, null, null, null, null, null, null,
      lazy { ListSerializer(SmartEntityUserModel.serializer()) },
      null,
      lazy { ListSerializer(SmartEntityDescriptionModel.serializer()) },
      null, null,
      lazy { ListSerializer(SmartEntityActionsModel.serializer()) },
      lazy { ListSerializer(SmartEntityBadgesModel.serializer()) },
      lazy { ListSerializer(SmartEntityAttributeModel.serializer()) },
      lazy { ListSerializer(SmartEntityUserModel.serializer()) },
      null, null)
}
