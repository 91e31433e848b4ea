/*
 * Pairs a chat id with its action options; the one-argument constructor gives a chat with no
 * actions.
 */
package app.chat

import app.actions.emptyActions
import app.forms.Identifiable
import messaging2.ActionOptions

/**
 * Chat info representation
 */
data class ChatModel(
    override val id: String,
    val context: ActionOptions,
) : Identifiable {
    constructor(id: String) : this(
        id = id,
        context = ActionOptions(emptyActions),
    )
}
