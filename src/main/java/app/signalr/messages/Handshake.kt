package app.signalr.messages

import kotlinx.serialization.Serializable

/** The first record a client sends on a new connection: the protocol and its version. */
@Serializable(with = HandshakeRequestSerializer::class)
data class HandshakeRequest(
    val protocol: String,
    val version: Int
)

/** The server's answer to the handshake: empty when accepted, else the error. */
@Serializable(with = HandshakeResponseSerializer::class)
data class HandshakeResponse(
    val error: String? = null
)
