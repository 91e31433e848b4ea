package messaging2

import app.messaging.Message

/**
 * @param messages Messages field.
 */

public data class MessagingEvent (

	public val messages: List<Message>,

	)
