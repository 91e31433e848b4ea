package events

/**
 * The app's own lifecycle on the event bus: the state it went to the background or came back in.
 */
data class ActionMarker(val state: Any?) : EntityInput
