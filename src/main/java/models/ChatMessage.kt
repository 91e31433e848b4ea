@file:OptIn(kotlin.time.ExperimentalTime::class)

package models

import app.chat.ChatMessageModel
import datetime.DateTimeValue

/**
 * A chat message as the chat screen draws it (ChatViewModel.messages): the view model's [model] with its
 * side, day, sender and link preview.
 */
class ChatMessage(val model: ChatMessageModel) {
    val type: String? get() = model.type
    val text: String? get() = model.text

    /** An info message's line (a notice in the chat, drawn without a bubble). */
    val infoText: String? get() = model.text
    val date: DateTimeValue get() = model.localDate
    val dateLabel: String? get() = model.headerDate
    val isOutgoing: Boolean get() = model.isFromMe
    val hasError: Boolean get() = model.isError
    val sender: Sender? get() = model.from?.let { Sender(it.name, it.imageUrl) }
    val linkPreview: LinkPreview?
        get() = model.links?.firstOrNull { it.url != null }?.let { LinkPreview(it.url!!, it.name, it.description, it.downloadUrl) }

    /** Whether this message joins [other] in one group: the same sender on the same day. */
    fun isGroupedWith(other: ChatMessage?): Boolean =
        other != null && model.isSameSender(other.model) && date.dayKey() == other.date.dayKey()

    class Sender(val name: String?, val avatarUrl: String?)
}
