package app.ui

import androidx.fragment.app.DialogFragment
import messaging.network.UiMessenger
import unnamed.ServiceLocator

/**
 * The locator's dialog host (ServiceLocator.dialog) under the name the dialogs and the chat's lambdas give
 * it: a modal card is attached to it as it is shown, so that the host knows the card on screen.
 */
abstract class ConnectionHandle(app: ServiceLocator) : AppTask(app), UiMessenger {

    /** The modal card last shown; null once dismissed or before the first. */
    var currentCard: DialogFragment? = null
        private set

    fun attachDialog(dialog: DialogFragment) {
        currentCard = dialog
    }

    companion object {
        @JvmStatic
        fun setCurrentDialog(host: ConnectionHandle, dialog: DialogFragment) = host.attachDialog(dialog)
    }
}
