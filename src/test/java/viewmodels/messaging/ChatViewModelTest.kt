package viewmodels.messaging

import activities.MainActivity
import activities.StartCommand
import app.chat.AttachmentStatus
import app.chat.ChatContext
import app.chat.SendStatus
import app.files.model.PlatformFile
import chat.SendTextLambda
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The chat from the started app, against the stand-in server and its hub: a chat opens with its info and
// messages, and a text sent goes through the hub and comes back to the chat as sent, from the signed-in user.
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {

    // The chat's loads go out with the session that the sign-in ends with, once home shows.
    private fun signIn() {
        StartCommand.signIn(StartCommand.launchMain())
    }

    private fun openChat(): ChatViewModel {
        signIn()
        val chat = ChatViewModel("support")
        chat.onAppear()
        StartCommand.waitUntil("the chat's messages", 30_000) {
            chat.chatInfo.value.title == "Служба поддержки" &&
                chat.itemsState.value.any { it.text == "Здравствуйте! Чем можем помочь?" }
        }
        // The chat's start loads its info twice (its own and the details' load): the second is let in first.
        StartCommand.idle(1000)
        return chat
    }

    @Test
    fun aSentTextComesBackThroughTheHubAsSent() {
        val chat = openChat()
        runBlocking { ChatViewModel.sendMessage(chat, MainActivity.services, "Привет") }
        StartCommand.waitUntil("the sent message") {
            chat.itemsState.value.any { it.text == "Привет" && it.statusIcon == "sent" && it.isFromMe }
        }
        assertEquals(1, chat.itemsState.value.count { it.text == "Привет" })
    }

    @Test
    fun theInputIsSentOnlyWhenItHoldsSomethingAndNoReplyIsAwaited() {
        val chat = openChat()
        assertEquals(SendStatus.EmptyInput, chat.computeSendStatus())
        assertEquals(SendStatus.Ok, chat.computeSendStatus(sending = true))
        chat.messageText.value = "Ещё вопрос"
        assertEquals(SendStatus.Ok, chat.computeSendStatus())

        // Where the chat awaits a reply, the user's own newest message holds the next one back.
        chat.chatInfo.value.context = ChatContext(replyRequired = true)
        assertEquals(SendStatus.Ok, chat.computeSendStatus())
        runBlocking { ChatViewModel.sendMessage(chat, MainActivity.services, "Вопрос") }
        StartCommand.waitUntil("the sent message") { chat.itemsState.value.any { it.text == "Вопрос" } }
        assertEquals(SendStatus.WaitForReply, chat.computeSendStatus())
        chat.sending.value = true
        assertEquals(SendStatus.Sending, chat.computeSendStatus())
    }

    @Test
    fun attachmentsNeedTheChatsConsentAndStopAtThree() {
        val chat = openChat()
        assertEquals(AttachmentStatus.NotSupported, ChatViewModel.attachmentStatus(chat))
        chat.chatInfo.value.context = ChatContext(attachmentsEnabled = true)
        assertEquals(AttachmentStatus.Ok, ChatViewModel.attachmentStatus(chat))
        chat.attachments.value = List(3) { PlatformFile("f$it.pdf", "/files/f$it.pdf", 10L) }
        assertEquals(AttachmentStatus.LimitExceeded, ChatViewModel.attachmentStatus(chat))
    }

    @Test
    fun anAttachedFileIsUploadedAndSentWithTheText() {
        val chat = openChat()
        val file = java.io.File.createTempFile("report", ".txt").apply { writeText("квартальный отчёт") }
        chat.attachments.value = listOf(PlatformFile("report.txt", file.path, file.length()))
        runBlocking { ChatViewModel.sendMessage(chat, MainActivity.services, "Отчёт") }
        StartCommand.waitUntil("the sent message") { chat.itemsState.value.any { it.text == "Отчёт" && it.anyAttachments } }
        val kept = StartCommand.server().collection("files").single { it["name"] == "report.txt" }
        assertEquals("report.txt", kept["name"])
        assertEquals("квартальный отчёт", kept["content"])
    }

    @Test
    fun aMessageThatFailsShowsAsFailedAndIsSentAgainOnRetry() {
        signIn()
        val before = StartCommand.server().requests().size
        val chat = ChatViewModel("new")
        chat.onAppear()
        // The chat's start loads its info, then its history: a message that failed before that history came
        // would be replaced by it.
        StartCommand.waitUntil("the chat's history after its info") {
            StartCommand.server().requests().drop(before).dropWhile { !it.startsWith("GET /messaging/chat/new") }
                .any { it.startsWith("POST /messaging/fetch") }
        }
        StartCommand.idle(1000)
        // The chat isn't on the server yet: the hub refuses the message, which stays in the chat as failed.
        runBlocking { ChatViewModel.sendMessage(chat, MainActivity.services, "Есть кто?") }
        StartCommand.waitUntil("the failed message") { chat.messages.value.any { it.text == "Есть кто?" } }
        val failed = chat.messages.value.single { it.text == "Есть кто?" }
        assertEquals(true, failed.hasError)
        assertEquals(SendTextLambda.FAILED, failed.model.statusIcon)

        StartCommand.server().collection("chats").add(mutableMapOf<String, Any>("id" to "new", "name" to "Новый чат"))
        chat.retry(failed)
        StartCommand.waitUntil("the message sent again") {
            chat.itemsState.value.any { it.text == "Есть кто?" && it.statusIcon == "sent" }
        }
        assertEquals(1, chat.itemsState.value.count { it.text == "Есть кто?" })
    }

    @Test
    fun aRetrySendsTheTextAloneAndKeepsTheDraftsAttachments() {
        val chat = openChat()
        runBlocking { SendTextLambda(1, "Ещё раз", null, chat).invoke(IllegalStateException("offline")) }
        val failed = chat.messages.value.single { it.text == "Ещё раз" }
        val file = java.io.File.createTempFile("draft", ".txt").apply { writeText("черновик") }
        val draft = listOf(PlatformFile("draft.txt", file.path, file.length()))
        chat.attachments.value = draft
        chat.retry(failed)
        StartCommand.waitUntil("the message sent again") {
            chat.itemsState.value.any { it.text == "Ещё раз" && it.statusIcon == "sent" }
        }
        assertEquals(false, chat.itemsState.value.single { it.text == "Ещё раз" }.anyAttachments)
        assertEquals(draft, chat.attachments.value)
        assertEquals(false, StartCommand.server().collection("files").any { it["name"] == "draft.txt" })
    }
}
