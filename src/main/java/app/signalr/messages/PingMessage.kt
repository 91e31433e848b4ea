package app.signalr.messages

import kotlinx.serialization.Serializable

/** Keeps an idle connection alive; carries only its type code. */
@Serializable(with = PingSerializer::class)
data class PingMessage(
    val type: Int = 6
) : ControlMessage()
