package app.signalr.messages

/** Where the socket session connects after negotiation: the hub's address with the connection's token. */
class IconUpdate(val url: String)
