/*
 * Converts DepartmentComplexResponse to and from any kotlinx.serialization format through an
 * eight-element descriptor kept in property order. Encoding always writes `department`. Each
 * optional property is written only when it is non-null or when the format asks for defaults.
 * Decoding loops over the element indexes the decoder reports, fills one local per element and
 * records every element seen in a bit mask. The list serializers come from the companion's lazy
 * `childSerializers` array. Nested departments and users go through DepartmentResponseSerializer
 * and UserResponseSerializer.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Singleton, so the descriptor is built once in `init` and shared by every call.
 */
public object DepartmentComplexResponseSerializer : GeneratedSerializer<DepartmentComplexResponse> {
  public override val descriptor: SerialDescriptor

  init {
    // Insertion order fixes the element indexes used by serialize, deserialize and
    // childSerializers. The boolean marks an element as optional, so "department" (false) is the
    // only element that must be present. Reordering or renaming an entry changes the index or key
    // for all three methods.
    val serialDescription = PluginGeneratedSerialDescriptor("definitions.api.directory.DepartmentComplexResponse", this, 8).apply {
      addElement("department", false)
      addElement("parents", true)
      addElement("children", true)
      addElement("employees", true)
      addElement("employeesFetchUrl", true)
      addElement("childrenFetchUrl", true)
      addElement("manager", true)
      addElement("shareUrl", true)
    }
    descriptor = serialDescription
  }

  public override fun serialize(encoder: Encoder, value: DepartmentComplexResponse) {
    val output = encoder.beginStructure(descriptor)
    val serializationStrategies = definitions.api.directory.DepartmentComplexResponse.childSerializers
    // `department` is non-nullable and required, so it is written unconditionally with no null or
    // default check.
    output.encodeSerializableElement(descriptor, 0, DepartmentResponseSerializer, value.department)
    // A null optional element is skipped unless `shouldEncodeElementDefault` is true. For example,
    // `parents = null` under a format that omits defaults writes no "parents" key. On decoding,
    // that missing key leaves `field1` null, which matches the constructor default.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.parents != null) {
      // Unchecked cast. Slot 1 holds `ListSerializer(DepartmentResponse.serializer())`, so its
      // element type must stay in step with the property type.
      output.encodeNullableSerializableElement(descriptor, 1, serializationStrategies[1]!!.value as
          KSerializer<List<DepartmentResponse>>, value.parents)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.children != null) {
      output.encodeNullableSerializableElement(descriptor, 2, serializationStrategies[2]!!.value as
          KSerializer<List<DepartmentResponse>>, value.children)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.employees != null) {
      output.encodeNullableSerializableElement(descriptor, 3, serializationStrategies[3]!!.value as
          KSerializer<List<UserResponse>>, value.employees)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.employeesFetchUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer,
          value.employeesFetchUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || value.childrenFetchUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer,
          value.childrenFetchUrl)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || value.manager != null) {
      output.encodeNullableSerializableElement(descriptor, 6, UserResponseSerializer,
          value.manager)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || value.shareUrl != null) {
      output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.shareUrl)
    }
    // Closes the structure opened above; the encoder needs begin and end to be paired.
    output.endStructure(descriptor)
  }

  /**
   * Returns one serializer per element index, in descriptor order. Optional elements are wrapped
   * with `.nullable` so that schema-reading formats see them as nullable, while `department` stays
   * non-nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val serializationStrategies = definitions.api.directory.DepartmentComplexResponse.childSerializers
    return arrayOf(DepartmentResponseSerializer, (serializationStrategies[1]!!.value
        as KSerializer<List<DepartmentResponse>>).nullable, (serializationStrategies[2]!!.value as
        KSerializer<List<DepartmentResponse>>).nullable, (serializationStrategies[3]!!.value as
        KSerializer<List<UserResponse>>).nullable, StringSerializer.nullable, StringSerializer.nullable,
        UserResponseSerializer.nullable, StringSerializer.nullable)
  }

  public override fun deserialize(decoder: Decoder): DepartmentComplexResponse {
    val inputClassDesc = decoder.beginStructure(descriptor)
    val serializationStrategies = definitions.api.directory.DepartmentComplexResponse.childSerializers
    // Each decoded element sets bit `1 shl index`: department 1, parents 2, and so on up to
    // shareUrl 128. For example, input holding only department and manager yields 1 or 64 = 65.
    var decodeFlag = 0
    var field: DepartmentResponse? = null
    var field1: List<DepartmentResponse>? = null
    var field2: List<DepartmentResponse>? = null
    var field3: List<UserResponse>? = null
    var field4: String? = null
    var field5: String? = null
    var field6: UserResponse? = null
    var field7: String? = null
    loop@ do {
      // A return of -1 means the structure has no more elements. Any index outside 0..7 reaches
      // `else` and throws UnknownFieldException.
      val index = inputClassDesc.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break@loop
        0 -> {
          // The prior value is passed back to the decoder, which is null on a first read. If the
          // key repeats, the later read replaces the earlier one.
          field = inputClassDesc.decodeSerializableElement(descriptor, 0,
              definitions.api.directory.DepartmentResponseSerializer, field)
          decodeFlag = decodeFlag or 1
        }
        1 -> {
          field1 = inputClassDesc.decodeNullableSerializableElement(descriptor, 1,
              serializationStrategies[1]!!.value as KSerializer<List<DepartmentResponse>>, field1)
          decodeFlag = decodeFlag or 2
        }
        2 -> {
          field2 = inputClassDesc.decodeNullableSerializableElement(descriptor, 2,
              serializationStrategies[2]!!.value as KSerializer<List<DepartmentResponse>>, field2)
          decodeFlag = decodeFlag or 4
        }
        3 -> {
          field3 = inputClassDesc.decodeNullableSerializableElement(descriptor, 3,
              serializationStrategies[3]!!.value as KSerializer<List<UserResponse>>, field3)
          decodeFlag = decodeFlag or 8
        }
        4 -> {
          field4 = inputClassDesc.decodeNullableSerializableElement(descriptor, 4, StringSerializer, field4)
          decodeFlag = decodeFlag or 16
        }
        5 -> {
          field5 = inputClassDesc.decodeNullableSerializableElement(descriptor, 5, StringSerializer, field5)
          decodeFlag = decodeFlag or 32
        }
        6 -> {
          field6 = inputClassDesc.decodeNullableSerializableElement(descriptor, 6,
              definitions.api.directory.UserResponseSerializer, field6)
          decodeFlag = decodeFlag or 64
        }
        7 -> {
          field7 = inputClassDesc.decodeNullableSerializableElement(descriptor, 7, StringSerializer, field7)
          decodeFlag = decodeFlag or 128
        }
        else -> throw UnknownFieldException(index)
      }
    } while (true)
    // The structure is closed before the required-field check, so the missing-field error is
    // raised only after the whole input has been consumed.
    inputClassDesc.endStructure(descriptor)
    // "department" is the only required element
    if ((decodeFlag and 1) != 1) {
      // Masks the flag with 1, the bit for "department". throwMissingFieldException always throws
      // and names the missing elements from the descriptor, so execution only passes here when
      // `field` was assigned a non-null DepartmentResponse.
      throwMissingFieldException(decodeFlag, 1, descriptor)
    }
    // Elements that never appeared stay null, which matches the constructor defaults.
    return definitions.api.directory.DepartmentComplexResponse(
      department = field!!,
      parents = field1,
      children = field2,
      employees = field3,
      employeesFetchUrl = field4,
      childrenFetchUrl = field5,
      manager = field6,
      shareUrl = field7)
  }
}
