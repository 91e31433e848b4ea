package messaging.network

import app.ui.DeviceActionsManager

/**
 * Implementers must also be DeviceActionsManager, or the cast throws.
 */
interface EmailSender {

    /**
     * Hands [email] on with an empty subject and body.
     */
    fun sendEmail(email: String) {
        (this as DeviceActionsManager).sendEmail(email, "", "")
    }
}
