package app.chat2

import activities.MainActivity
import activities.StartCommand
import app.ui.AccountRepository
import app.ui.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The chat's screen from the started app: /chat/{ID} opens with the chat's messages, and a text typed into its
// input and sent goes through the stand-in hub and shows in the chat once, from the user.
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    @Test
    fun aChatOpensWithItsMessagesAndSendsATypedText() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)

        StartCommand.perform(activity, "route:/chat/support")
        StartCommand.waitUntil("the chat's messages") {
            StartCommand.texts(activity).any { it.contains("Здравствуйте! Чем можем помочь?") } &&
                StartCommand.texts(activity).any { it.contains("Служба поддержки") }
        }
        StartCommand.perform(activity, "type:Сообщение=Привет с экрана")
        StartCommand.perform(activity, "tap:Icon")
        StartCommand.waitUntil("the sent text") { StartCommand.texts(activity).count { it.contains("Привет с экрана") } == 1 }
        StartCommand.idle(1000)
        assertEquals(1, StartCommand.texts(activity).count { it.contains("Привет с экрана") })
    }

    // A text sent is there again after a new start, taken as the start command takes it (its sign-in and code, its
    // `restart`): the message table is in memory, so the new process's chat shows it from the server's history.
    @Test
    fun sentMessagesAreShownAgainAfterARestart() {
        StartCommand.run(
            "tap:Войти;web:Войти;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;route:/chat/support;wait:1500;" +
                "type:Сообщение=Привет;tap:Icon;wait:2000;restart;tap:1;tap:1;tap:1;tap:1;wait:1500;route:/chat/support;wait:3000", null
        )
        val activity = AppContext.activity!!
        StartCommand.waitUntil("the sent text") { StartCommand.texts(activity).any { it.contains("Привет") } }
        val kept = (MainActivity.services.messaging as AccountRepository).messageStore.fetchMessages("support", 50)
        assertEquals(1, kept.count { it.messageText == "Привет" })
    }
}
