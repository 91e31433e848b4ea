/*
 * Picks the concrete hub message class for one JSON message from its numeric "type" field and from
 * which other fields are present, for polymorphic decoding of HubMessageBase. Only types 1, 3, 5,
 * 6 and 7 map to classes. The branches are tried top to bottom and the first match wins.
 */
package app.signalr.protocol

import app.signalr.messages.CancelInvocation
import app.signalr.messages.Close
import app.signalr.messages.CompletionError
import app.signalr.messages.CompletionResulted
import app.signalr.messages.CompletionSimple
import app.signalr.messages.HubMessageBase
import app.signalr.messages.BlockingInvocation
import app.signalr.messages.NonBlockingInvocation
import app.signalr.messages.PingMessage
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.reflect.KClass

class HubMessageSerializer(base : KClass<HubMessageBase>) : JsonContentPolymorphicSerializer<HubMessageBase>(base)
{
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<HubMessageBase> {
        // A missing "type" gives null, which reaches the final throw. A non-integer value makes
        // .int throw.
        val type = element.jsonObject.get("type")?.jsonPrimitive?.int
        return when {
            type == 1 && element.jsonObject["streamIds"]?.jsonArray != null -> BlockingInvocation.serializer()
            // An "invocationId" of JSON null has no content, so {"type":1,"invocationId":null}
            // falls through to NonBlockingInvocation.
            type == 1 && element.jsonObject["invocationId"]?.jsonPrimitive?.contentOrNull != null -> BlockingInvocation.serializer()
            type == 1 -> NonBlockingInvocation.serializer()
            // Any primitive "error" value marks a failed completion
            type == 3 && element.jsonObject["error"]?.jsonPrimitive?.isString != null -> CompletionError.serializer()
            // Because "error" is tested first, a message holding both "error" and "result" decodes
            // as CompletionError. A "result" of null selects CompletionSimple.
            type == 3 && element.jsonObject["result"] != null && element.jsonObject["result"] !is JsonNull -> CompletionResulted.serializer()
            type == 3 -> CompletionSimple.serializer()
            type == 5 -> CancelInvocation.serializer()
            type == 6 -> PingMessage.serializer()
            type == 7 -> Close.serializer()
            else -> throw IllegalStateException("unknown type $type")
        }
    }

    companion object {
        val instance = HubMessageSerializer(HubMessageBase::class)
    }
}
