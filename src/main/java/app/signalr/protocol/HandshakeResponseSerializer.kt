/*
 * Picks the concrete negotiation response class for a JSON body by checking which keys the body
 * holds, before kotlinx.serialization decodes it. The companion instance can be handed to a Json
 * decode call for NegotiationResponse. selectDeserializer runs once per body and keeps no state
 * between calls.
 */
package app.signalr.protocol

import app.errors.AppException
import app.signalr.messages.NegotiationError
import app.signalr.messages.NegotiationRedirect
import app.signalr.messages.NegotiationResponse
import app.signalr.messages.NegotiationSuccess
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlin.reflect.KClass

class HandshakeResponseSerializer(base : KClass<NegotiationResponse>) : JsonContentPolymorphicSerializer<NegotiationResponse>(base)
{
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<NegotiationResponse> {
        return when {
            // Keys are checked top to bottom, so a body holding both "error" and "url" decodes as
            // NegotiationError. element.jsonObject throws if the body is not a JSON object.
            element.jsonObject.containsKey("error") -> NegotiationError.serializer()
            element.jsonObject.containsKey("url") -> NegotiationRedirect.serializer()
            // A "ProtocolVersion" key stops decoding with AppException instead of returning a
            // serializer, and the key match is case-sensitive.
            element.jsonObject.containsKey("ProtocolVersion") -> throw AppException("""
                    Detected an ASP.NET SignalR Server. 
                    This client only supports connecting to an ASP.NET Core SignalR Server. 
                    See https://aka.ms/signalr-core-differences for details.
                    """)
            else -> NegotiationSuccess.serializer()
        }
    }

    companion object {
        val instance = HandshakeResponseSerializer(NegotiationResponse::class)
    }
}
