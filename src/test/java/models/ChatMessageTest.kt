@file:OptIn(kotlin.time.ExperimentalTime::class)

package models

import app.mapping.toChatMessageModel
import app.messaging.Message
import app.messaging.MessageChatMember
import messaging2.MessageChangeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Instant

// The chat screen's grouping: a message joins the one beside it (no repeated avatar or name) only when the same
// sender wrote both on the same day; a new day or another sender starts a group, and a day's first message
// gets the date header.
class ChatMessageTest {
    private fun message(id: String, login: String, date: String) = ChatMessage(toChatMessageModel(
        Message(id = id, chatId = "support", text = id, from = MessageChatMember(entity = login, login = login), date = Instant.parse(date)),
        MessageChangeType.Add, "me",
    ))

    @Test
    fun messagesGroupBySenderAndDay() {
        val first = message("a", "anna", "2026-03-02T09:00:00Z")
        val second = message("b", "anna", "2026-03-02T09:05:00Z")
        val other = message("c", "oleg", "2026-03-02T09:06:00Z")
        val nextDay = message("d", "anna", "2026-03-04T09:00:00Z")
        assertTrue(second.isGroupedWith(first))
        assertFalse(other.isGroupedWith(second))
        assertFalse(nextDay.isGroupedWith(second))
        assertFalse(first.isGroupedWith(null))
        assertEquals(first.date.dayKey(), second.date.dayKey())
        assertFalse(first.date.dayKey() == nextDay.date.dayKey())
    }
}
