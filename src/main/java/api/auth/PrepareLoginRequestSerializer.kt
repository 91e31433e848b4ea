/*
 * Hand-written kotlinx.serialization serializer for PrepareLoginRequest, which has one optional
 * Boolean field, isDevelopment. deserialize reads fields in any order until the decoder reports
 * the end, then passes a presence bitmask and the value to the PrepareLoginRequest constructor.
 * serialize writes the field only when it is true or when the format encodes defaults. The
 * descriptor, childSerializers and element index 0 must stay aligned.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PrepareLoginRequestSerializer: GeneratedSerializer<PrepareLoginRequest> {

    /**
     * The true argument marks isDevelopment as optional, so input without it decodes with t0 left
     * false and a mask of 0.
     */
    private val d = PluginGeneratedSerialDescriptor("definitions.api.auth.PrepareLoginRequest", this, 1).apply {
        addElement("isDevelopment", true)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)


    override val descriptor: SerialDescriptor = d


    /**
     * The parameter d shadows the private descriptor field, so the structure is read through the
     * descriptor property.
     */
    override fun deserialize(d: Decoder): PrepareLoginRequest {
        val s = d.beginStructure(descriptor)
        var flags0 = 0
        var t0 = false
        while (true) {
            // Index -1 ends the object, and any index other than 0 throws UnknownFieldException.
            when (val i = s.decodeElementIndex(descriptor)) {
                -1 -> break; 0 -> {
                t0 = s.decodeBooleanElement(descriptor, 0)
                // Bit 0 records that isDevelopment was present; PrepareLoginRequest receives this mask
                // alongside the value.
                flags0 = flags0 or 1
            }
                else -> throw UnknownFieldException(i)
            }
        }
        s.endStructure(descriptor)
        return PrepareLoginRequest(flags0, t0)
    }


    override fun serialize(e: Encoder, r: PrepareLoginRequest) {
        val t0 = r.isDevelopment
        val s = e.beginStructure(descriptor)
        // Under Json's default settings, isDevelopment = false is skipped and the object encodes
        // as empty, while true is always written.
        if (s.shouldEncodeElementDefault(descriptor, 0) || t0) s.encodeBooleanElement(descriptor, 0, t0)
        s.endStructure(descriptor)
    }

}
