package app.chat2

import activities.MainActivity
import activities.StartCommand
import app.ui.AccountRepository
import app.ui.RouteService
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

    // The chat's messages are kept in the device's message table, and after a new start the chat shows them again.
    @Test
    fun sentMessagesAreKeptAndShownAgainAfterARestart() {
        var activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/chat/support")
        StartCommand.waitUntil("the chat's messages") { StartCommand.texts(activity).any { it.contains("Служба поддержки") } }
        StartCommand.perform(activity, "type:Сообщение=Сохранено на устройстве")
        StartCommand.perform(activity, "tap:Icon")
        StartCommand.waitUntil("the sent text") { StartCommand.texts(activity).any { it.contains("Сохранено на устройстве") } }
        val kept = (MainActivity.services.messaging as AccountRepository).messageStore.fetchMessages("support", 50)
        assertEquals(1, kept.count { it.messageText == "Сохранено на устройстве" })

        activity = StartCommand.restart(activity)
        "1111".forEach { StartCommand.perform(activity, "tap:$it") }
        StartCommand.waitUntil("home") { RouteService.controller.currentDestination?.route == "/home" }
        StartCommand.perform(activity, "route:/chat/support")
        StartCommand.waitUntil("the kept text") { StartCommand.texts(activity).any { it.contains("Сохранено на устройстве") } }
    }
}
