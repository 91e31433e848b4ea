/*
 * Converts ChatInfoResponse to and from any kotlinx.serialization format through a descriptor with
 * two optional string elements. serialize writes each non-null field, or a null one when the
 * format asks for defaults. deserialize reads element indices in whatever order the decoder
 * reports them and builds the object at the end. The descriptor takes its element types from
 * childSerializers, so both must list elements in the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.messaging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChatInfoResponseSerializer : GeneratedSerializer<ChatInfoResponse> {
    /**
     * The serial name is this fixed string, not the Kotlin class name, so moving or renaming the
     * class leaves encoded data unchanged. The true flag marks each element as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.messaging.ChatInfoResponse", this, 2).apply {
            addElement("title", true)
            addElement("description", true)
        }

    override fun serialize(encoder: Encoder, value: ChatInfoResponse) {
        val typedValue = value
        val compositeOutput = encoder.beginStructure(descriptor)
        // With title null and a format that skips defaults, the key is left out entirely; a format
        // that encodes defaults writes it as null.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || typedValue.title != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer, typedValue.title)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || typedValue.description != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, typedValue.description)
        }
        compositeOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): ChatInfoResponse {
        var bitMask0 = 0

        var local0: String? = null
        var local1: String? = null
        val compositeInput = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 means no elements remain. A key seen twice is decoded again, and the later value
            // overwrites the local.
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    bitMask0 = bitMask0 or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // Both fields default to null in ChatInfoResponse, so absent keys give the same object as
        // the constructor defaults.
        return ChatInfoResponse(title = local0, description = local1)
    }
}
