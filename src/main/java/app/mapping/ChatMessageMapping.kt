@file:OptIn(ExperimentalTime::class)

package app.mapping

import app.chat.ChatMessageModel
import app.messaging.Message
import datetime.DateTimeValue
import messaging2.MessageChangeType
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.toJavaInstant

/** A message of the server as the chat's list shows it; [me] is the signed-in user's login. */
fun toChatMessageModel(message: Message, eventType: MessageChangeType, me: String? = null): ChatMessageModel {
    val date = message.date ?: Clock.System.now()
    val local = date.toJavaInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
    return ChatMessageModel(
        id = message.id,
        eventType = eventType,
        chatId = message.chatId,
        type = message.type?.value,
        text = message.text,
        formattedText = message.text,
        date = date,
        localDate = DateTimeValue(local),
        headerDate = local.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
        time = local.format(DateTimeFormatter.ofPattern("HH:mm")),
        from = message.from,
        to = message.to,
        statusIcon = message.status?.value,
        images = null,
        files = null,
        links = null,
        actions = message.actions,
        anyAttachments = !message.attachments.isNullOrEmpty(),
        isFromMe = me != null && message.from?.login == me,
        isImageOnly = false,
        isLink = false,
        isError = false,
    )
}
