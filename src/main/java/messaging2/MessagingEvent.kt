package messaging2

/**
 * @param messages Messages field.
 */

public data class MessagingEvent (

	public val messages: List<Message>,

	)
