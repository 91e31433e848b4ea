package app.db.queries

/**
 * One row of the message table, its columns in table order.
 */
data class NotificationRow(
    val id: String,
    val remoteId: String,
    val chatId: String,
    val date: Long,
    val messageFrom: String?,
    val messageTo: String?,
    val messageText: String?,
    val messageType: String?,
    val messageStatus: String,
    val messageMetadata: String?,
    val messageRandom: String?,
)
