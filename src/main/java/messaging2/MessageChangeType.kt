package messaging2

/**
 * What happened to a chat message (added, updated, deleted), and the states of the hub connection
 * that carries the changes.
 */
enum class MessageChangeType {
    Add,
    Update,
    Delete,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
}
