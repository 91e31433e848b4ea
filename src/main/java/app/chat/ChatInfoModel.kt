package app.chat

import app.forms.Identifiable

/**
 * Chat title and description; id fulfils the Identifiable contract.
 */
data class ChatInfoModel(
    override val id: String,
    val title: String,
    val description: String,
) : Identifiable
