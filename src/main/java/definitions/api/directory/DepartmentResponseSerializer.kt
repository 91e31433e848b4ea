/*
 * Converts DepartmentResponse to and from kotlinx.serialization formats through an eight-element
 * descriptor. `id` and `name` are always written as plain strings. The six optional elements are
 * written only when non-null or when the format requests defaults. Decoding reads elements in
 * whatever order the decoder reports them and records each one as a bit in `decodeFlag`. It then
 * throws if either required string is absent, and otherwise builds the object with unseen fields
 * left null.
 */
@file:OptIn(InternalSerializationApi::class)

package definitions.api.directory

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

public object DepartmentResponseSerializer : GeneratedSerializer<DepartmentResponse> {
  public override val descriptor: SerialDescriptor

  init {
    // Elements 0 and 1 are flagged false, which makes "id" and "name" required. Their order also
    // fixes the indexes used below and the bits tested by the required mask 3.
    val serialDescription = PluginGeneratedSerialDescriptor("definitions.api.directory.DepartmentResponse", this, 8).apply {
      addElement("id", false)
      addElement("name", false)
      addElement("parentId", true)
      addElement("companyId", true)
      addElement("managerPositionId", true)
      addElement("departmentsCount", true)
      addElement("employeesCount", true)
      addElement("tapUrl", true)
    }
    descriptor = serialDescription
  }

  public override fun serialize(encoder: Encoder, value: DepartmentResponse) {
    val output = encoder.beginStructure(descriptor)
    // `id` and `name` are non-nullable, so they use the primitive string encoding with no null or
    // default check.
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.name)
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.parentId != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.parentId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.companyId != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.companyId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.managerPositionId != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer,
          value.managerPositionId)
    }
    // The two counts are nullable Ints and are skipped entirely when null, unless the format asks
    // for defaults.
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.departmentsCount != null) {
      output.encodeNullableSerializableElement(descriptor, 5, IntSerializer,
          value.departmentsCount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.employeesCount != null) {
      output.encodeNullableSerializableElement(descriptor, 6, IntSerializer,
          value.employeesCount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.tapUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.tapUrl)
    }
    output.endStructure(descriptor)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    // One entry per element index: the two required strings stay non-nullable, and the optional
    // elements are wrapped with `.nullable`.
    return arrayOf(StringSerializer, StringSerializer, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable,
        IntSerializer.nullable, StringSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): DepartmentResponse {
    val inputClassDesc = decoder.beginStructure(descriptor)
    // Bit `1 shl index` is set per decoded element. For example, seeing id, name and
    // employeesCount gives 1 or 2 or 64 = 67.
    var decodeFlag = 0
    var field: String? = null
    var field1: String? = null
    var field2: String? = null
    var field3: String? = null
    var field4: String? = null
    var field5: Int? = null
    var field6: Int? = null
    var field7: String? = null
    loop@ do {
      val index = inputClassDesc.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break@loop
        0 -> {
          // The primitive string read takes no previous value, so a repeated "id" key simply
          // overwrites the earlier value.
          field = inputClassDesc.decodeStringElement(descriptor, 0)
          decodeFlag = decodeFlag or 1
        }
        1 -> {
          field1 = inputClassDesc.decodeStringElement(descriptor, 1)
          decodeFlag = decodeFlag or 2
        }
        2 -> {
          field2 = inputClassDesc.decodeNullableSerializableElement(descriptor, 2, StringSerializer, field2)
          decodeFlag = decodeFlag or 4
        }
        3 -> {
          field3 = inputClassDesc.decodeNullableSerializableElement(descriptor, 3, StringSerializer, field3)
          decodeFlag = decodeFlag or 8
        }
        4 -> {
          field4 = inputClassDesc.decodeNullableSerializableElement(descriptor, 4, StringSerializer, field4)
          decodeFlag = decodeFlag or 16
        }
        5 -> {
          // Uses IntSerializer, so a non-integer value for this element fails inside the decoder.
          field5 = inputClassDesc.decodeNullableSerializableElement(descriptor, 5, IntSerializer, field5)
          decodeFlag = decodeFlag or 32
        }
        6 -> {
          field6 = inputClassDesc.decodeNullableSerializableElement(descriptor, 6, IntSerializer, field6)
          decodeFlag = decodeFlag or 64
        }
        7 -> {
          field7 = inputClassDesc.decodeNullableSerializableElement(descriptor, 7, StringSerializer, field7)
          decodeFlag = decodeFlag or 128
        }
        else -> throw UnknownFieldException(index)
      }
    } while (true)
    inputClassDesc.endStructure(descriptor)
    // "id" and "name" are required elements
    if ((decodeFlag and 3) != 3) {
      throwMissingFieldException(decodeFlag, 3, descriptor)
    }
    // The `!!` on `field` and `field1` cannot fail here, because the mask check above guarantees
    // both were assigned.
    return definitions.api.directory.DepartmentResponse(
      id = field!!,
      name = field1!!,
      parentId = field2,
      companyId = field3,
      managerPositionId = field4,
      departmentsCount = field5,
      employeesCount = field6,
      tapUrl = field7)
  }
}
