/*
 * Pairs a chat message with an integer scroll offset.
 */
package app.chat

data class ScrollMessageContext(
	val message: ChatMessageModel, val addOffset: Int
)
