package messaging

/** Asks the messaging repository for a chat's info. */
data class ChatQuery(val chatId: String, val offset: Int)
