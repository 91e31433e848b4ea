package app.chat

import app.forms.Identifiable

/**
 * Chat title and description; id fulfils the Identifiable contract.
 */
data class ChatInfoModel(
    override val id: String,
    val title: String,
    val description: String,
) : Identifiable {
    /** A chat known only by its id, until its info loads. */
    constructor(id: String) : this(id, "", "")

    var context: ChatContext = ChatContext()
}
