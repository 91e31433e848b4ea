package app.chat

import app.api.ApiClient2
import app.ui.AccountRepository
import app.ui.AuthManager
import app.ui.ConnectionHandle
import app.ui.ContactRepository
import app.ui.LinkHandler
import events.FormSubmitEvent
import messaging.network.AuthListener
import messaging.network.ExtraStore
import messaging.network.FallbackServiceProvider
import messaging.network.Messaging
import messaging.network.ResultStatus
import runtime.state.StateHolder

/**
 * Общая suspend-лямбда над [ServiceLocator]: ветка выбирается по [variant],
 * захваченная строка [input] передаётся соответствующему сервису.
 */
class LinkSendLambda(
    val input: String,
    val variant: Int,
) {
    /**
     * Runs exactly one branch per call, picked by variant, and passes the same captured input
     * string to whichever service that branch reaches through the receiver; each "as" cast throws
     * ClassCastException if the service is not that subtype.
     */
    suspend operator fun invoke(receiver: ServiceLocator) {
        when (this.variant) {
            0 -> {
                val messaging: Messaging = receiver.messaging
                (messaging as AccountRepository).deleteAccount(this.input)
            }
            // These twenty variants share one path, calling handle on linkHandler through its
            // ExtraStore type with no cast.
            1, 2, 3, 6, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 20, 21, 23, 25, 26, 27 -> {
                val store: ExtraStore = receiver.linkHandler
                store.handle(this.input)
            }
            4 -> {
                val auth: AuthListener = receiver.auth
                (auth as AuthManager).login(this.input)
            }
            5 -> {
                val store: ExtraStore = receiver.linkHandler
                (store as LinkHandler).openUrl(this.input)
            }
            // The success message is shown only after sendLink returns, so if sendLink throws, no
            // message appears.
            7 -> {
                val apiClient2: ApiClient2 = receiver.api.apiClient
                apiClient2.sendLink(this.input)
                (receiver.dialog as ConnectionHandle).showMessage("Ссылка отправлена", ResultStatus.Success)
            }
            11, 22 -> {
                val userService: FallbackServiceProvider = receiver.userService
                (userService as ContactRepository).sendLink(this.input)
            }
            // The dialog is hidden before the link is handled, so it is already closed while
            // handle runs.
            19 -> {
                (receiver.dialog as ConnectionHandle).hide()
                val store: ExtraStore = receiver.linkHandler
                store.handle(this.input)
            }
            // Wraps the input in a FormSubmitEvent and emits it on the eventBus instead of calling
            // a service directly.
            24 -> {
                val eventBus: StateHolder = receiver.eventBus
                val event = FormSubmitEvent(this.input)
                eventBus.emitValue(event)
            }
            28 -> {
                val userService: FallbackServiceProvider = receiver.userService
                (userService as ContactRepository).toggleFavorite(this.input)
            }
            else -> {
                // Any unlisted variant, for example 29 or -1, takes the same openUrl path as
                // variant 5.
                val store: ExtraStore = receiver.linkHandler
                (store as LinkHandler).openUrl(this.input)
            }
        }
    }
}
