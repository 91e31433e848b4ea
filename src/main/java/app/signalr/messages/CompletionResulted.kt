/*
 * Holds a completion that carries a result: the invocation id plus an arbitrary JsonElement, so
 * the result keeps whatever JSON shape arrives without further parsing.
 */
package app.signalr.messages

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
Completion with result
Root Fields

    invocationId (type) string
    result
*/
@Serializable
@SerialName("signalr.definitions.HubMessage.Completion.Resulted")
internal data class CompletionResulted(
    val invocationId: String,
    val result: JsonElement,
) : HubMessageBase() {

    override fun toString(): String = "Resulted(invocationId=$invocationId, result=$result)"
}
