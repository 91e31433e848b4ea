package app.messaging

/** The message model under the name its hand-written serializer (MessageSerializer) uses. */
typealias Message2 = Message
