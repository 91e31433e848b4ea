/*
 * Encodes and decodes NotificationScenarioGroupResponse as a structure of two optional, nullable
 * elements: title at index 0 and scenarios at index 1. The list serializer comes from slot 1 of
 * NotificationScenarioGroupResponse.childSerializers, which is a lazy ListSerializer of
 * NotificationScenarioResponse, and is cast to the type each call needs. serialize,
 * childSerializers and deserialize all read that slot, so the companion's init must have filled it
 * before any of them runs.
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

/**
 * The unchecked casts convert the untyped serializer from the lazy slot into the list type.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object NotificationScenarioGroupResponseSerializer : GeneratedSerializer<NotificationScenarioGroupResponse> {
  public override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("definitions.api.notifications.NotificationScenarioGroupResponse", this, 2).apply {
      addElement("title", true)
      addElement("scenarios", true)
    }

  public override fun serialize(encoder: Encoder, `value`: NotificationScenarioGroupResponse) {
    val serialDesc = descriptor
    val childSerializers = NotificationScenarioGroupResponse.childSerializers
    val output = encoder.beginStructure(serialDesc)
    if (output.shouldEncodeElementDefault(serialDesc, 0) || `value`.title != null) {
      output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), `value`.title)
    }
    // scenarios is written when it is non-null or when defaults are encoded. The !! depends on
    // slot 1 having been set by the companion init.
    if (output.shouldEncodeElementDefault(serialDesc, 1) || `value`.scenarios != null) {
      output.encodeNullableSerializableElement(
        serialDesc,
        1,
        childSerializers[1]!!.value as KSerializer<List<NotificationScenarioResponse>>,
        `value`.scenarios,
      )
    }
    output.endStructure(serialDesc)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = NotificationScenarioGroupResponse.childSerializers
    return arrayOf(
        String.serializer().nullable,
        (childSerializers[1]!!.value as KSerializer<Any>).nullable,
    )
  }

  public override fun deserialize(decoder: Decoder): NotificationScenarioGroupResponse {
    val serialDesc = descriptor
    val childSerializers = NotificationScenarioGroupResponse.childSerializers
    var local0: String? = null
    var local1: List<NotificationScenarioResponse>? = null
    val input = decoder.beginStructure(serialDesc)
    var readFieldMask = true
    while (readFieldMask) {
      when (val index = input.decodeElementIndex(serialDesc)) {
        0 -> {
          local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
        }

        // Decodes through the shared list serializer, passing the previous local as the old value,
        // then casts the untyped result back to a list of NotificationScenarioResponse.
        1 -> {
          local1 = input.decodeNullableSerializableElement(
            serialDesc,
            1,
            childSerializers[1]!!.value,
            local1,
          ) as List<NotificationScenarioResponse>?
        }

        -1 -> readFieldMask = false
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(serialDesc)
    // A missing element leaves its local null, so the result has a null title or null scenarios
    // rather than an empty string or an empty list.
    return NotificationScenarioGroupResponse(
      title = local0,
      scenarios = local1,
    )
  }
}
