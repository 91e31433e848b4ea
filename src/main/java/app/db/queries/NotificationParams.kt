package app.db.queries

/** One row of the chat table (MessagesDatabase.sq's getChat): the chat's id, its last message's id and its metadata. */
data class NotificationParams(
    val id: String,
    val title: String?,
    val body: String?,
)
