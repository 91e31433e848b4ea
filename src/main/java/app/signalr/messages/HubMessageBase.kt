package app.signalr.messages

/**
 * A message of the hub protocol. Messages are read through HubMessageSerializer, which picks the
 * concrete class from the message's numeric "type".
 */
abstract class HubMessageBase

/** An invocation of the hub method named by target (type 1). */
abstract class InvocationBase : HubMessageBase() {
    abstract val target: String
}

/** A message that controls the connection rather than calling a method (cancel, ping, close). */
abstract class ControlMessage : HubMessageBase()

typealias BlockingInvocation = Blocking
typealias NonBlockingInvocation = NonBlocking
