/*
 * Hand-written kotlinx.serialization serializer for TokenResponse with five elements: refreshToken
 * and accessToken as plain strings, then refreshTokenExpiration, login and appId as optional
 * nullable values. deserialize collects the values along with a presence bitmask and hands both to
 * the TokenResponse constructor. serialize always writes the two tokens and writes the other three
 * only when they are set or when the format encodes defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package api.auth

import jn.h0_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import rm.f_2

object TokenResponseSerializer: GeneratedSerializer<TokenResponse> {

    /**
     * The second argument marks optionality, so only the last three elements may be absent from
     * input. The order here fixes the indices used below and must match childSerializers.
     */
    private val d = PluginGeneratedSerialDescriptor("definitions.api.auth.TokenResponse", this, 5).apply {
        addElement("refreshToken", false)
        addElement("accessToken", false)
        addElement("refreshTokenExpiration", true)
        addElement("login", true)
        addElement("appId", true)
    }


    /**
     * Each entry lines up with the element at the same index; the last three are wrapped with
     * nullable to allow null values.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, h0_2.a.nullable, StringSerializer.nullable, StringSerializer.nullable)


    override val descriptor = d


    override fun deserialize(d: Decoder): TokenResponse {
        val s = d.beginStructure(descriptor)
        var flags0 = 0
        // All slots start null. A field absent from input stays null and its bit stays clear, so
        // the mask is what tells the constructor which fields arrived.
        var t0: String? = null
        var t1: String? = null
        var t2: f_2? = null
        var t3: String? = null
        var t4: String? = null
        while (true) {
            // Each present key sets its own bit: 1, 2, 4, 8 and 0x10 for indices 0 to 4. Input
            // holding refreshToken, accessToken and login gives 1|2|8 = 11, and an unknown index
            // throws UnknownFieldException.
            when (val i = s.decodeElementIndex(descriptor)) {
                -1 -> break; 0 -> {
                t0 = s.decodeStringElement(descriptor, 0)
                flags0 = flags0 or 1
            }
                1 -> {
                    t1 = s.decodeStringElement(descriptor, 1)
                    flags0 = flags0 or 2
                }
                2 -> {
                    t2 = s.decodeNullableSerializableElement(descriptor, 2, h0_2.a, t2)
                    flags0 = flags0 or 4
                }
                3 -> {
                    t3 = s.decodeNullableSerializableElement(descriptor, 3, StringSerializer, t3)
                    flags0 = flags0 or 8
                }
                4 -> {
                    t4 = s.decodeNullableSerializableElement(descriptor, 4, StringSerializer, t4)
                    flags0 = flags0 or 0x10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        s.endStructure(descriptor)
        return TokenResponse(flags0, t0, t1, t2, t3, t4)
    }


    override fun serialize(e: Encoder, r: TokenResponse) {
        val s = e.beginStructure(descriptor)
        s.encodeStringElement(descriptor, 0, r.refreshToken)
        s.encodeStringElement(descriptor, 1, r.accessToken)
        // For example, with login null and appId set, elements 0, 1 and 4 are written unless the
        // format asks for defaults.
        if (s.shouldEncodeElementDefault(descriptor, 2) || r.refreshTokenExpiration != null) s.encodeNullableSerializableElement(descriptor, 2, h0_2.a, r.refreshTokenExpiration)
        if (s.shouldEncodeElementDefault(descriptor, 3) || r.login != null) s.encodeNullableSerializableElement(descriptor, 3, StringSerializer, r.login)
        if (s.shouldEncodeElementDefault(descriptor, 4) || r.appId != null) s.encodeNullableSerializableElement(descriptor, 4, StringSerializer, r.appId)
        s.endStructure(descriptor)
    }

}
