/*
 * Converts UserTeamResponse to and from kotlinx.serialization formats with a two-element
 * descriptor. Both elements are optional: each is written only when non-null or when defaults are
 * requested. On decoding, any element that is absent stays null. Because nothing is required,
 * decoding performs no missing-field check, and an empty structure yields `UserTeamResponse(null,
 * null)`.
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

public object UserTeamResponseSerializer : GeneratedSerializer<UserTeamResponse> {
  public override val descriptor: SerialDescriptor

  init {
    // Both elements are flagged true, meaning optional, so a structure containing neither of them
    // still decodes.
    val serialDescription = PluginGeneratedSerialDescriptor("definitions.api.directory.UserTeamResponse", this, 2).apply {
      addElement("name", true)
      addElement("members", true)
    }
    descriptor = serialDescription
  }

  public override fun serialize(encoder: Encoder, value: UserTeamResponse) {
    val output = encoder.beginStructure(descriptor)
    val serializationStrategies = definitions.api.directory.UserTeamResponse.childSerializers
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.name != null) {
      output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.name)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.members != null) {
      // Unchecked cast of companion slot 1, which must stay a `ListSerializer` of UserResponse.
      output.encodeNullableSerializableElement(descriptor, 1, serializationStrategies[1]!!.value as
          KSerializer<List<UserResponse>>, value.members)
    }
    output.endStructure(descriptor)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val serializationStrategies = definitions.api.directory.UserTeamResponse.childSerializers
    // Both entries are `.nullable`, which matches the two nullable properties in index order.
    return arrayOf(StringSerializer.nullable,
        (serializationStrategies[1]!!.value as KSerializer<List<UserResponse>>).nullable)
  }

  public override fun deserialize(decoder: Decoder): UserTeamResponse {
    val inputClassDesc = decoder.beginStructure(descriptor)
    val serializationStrategies = definitions.api.directory.UserTeamResponse.childSerializers
    // Bits are recorded per element as in the other serializers, but no required mask is tested
    // against them afterwards.
    var decodeFlag = 0
    var field: String? = null
    var field1: List<UserResponse>? = null
    loop@ do {
      val index = inputClassDesc.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break@loop
        0 -> {
          field = inputClassDesc.decodeNullableSerializableElement(descriptor, 0, StringSerializer, field)
          decodeFlag = decodeFlag or 1
        }
        1 -> {
          field1 = inputClassDesc.decodeNullableSerializableElement(descriptor, 1,
              serializationStrategies[1]!!.value as KSerializer<List<UserResponse>>, field1)
          decodeFlag = decodeFlag or 2
        }
        else -> throw UnknownFieldException(index)
      }
    } while (true)
    // Ends the structure before construction. Unseen elements remain null, matching the
    // constructor defaults.
    inputClassDesc.endStructure(descriptor)
    return definitions.api.directory.UserTeamResponse(
      name = field,
      members = field1)
  }
}
