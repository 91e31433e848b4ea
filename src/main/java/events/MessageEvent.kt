package events

/**
 * A plain text message on the event bus; the approvals service sends an empty one after an
 * approval action has gone through.
 */
data class MessageEvent(val message: String) : EntityInput
