package app.signalr.messages

/**
 * The answer to the negotiate request: success, a redirect or an error. It is read through
 * app.signalr.protocol.HandshakeResponseSerializer, which tells them apart by their keys.
 */
abstract class NegotiationResponse

typealias ScreenTabsUpdate = NegotiationResponse
