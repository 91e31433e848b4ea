/*
 * Bridges biometric prompt outcomes to an ActionHandler. On success, it finishes the confirmation
 * on the main dispatcher when a main activity is tracked. On error, it either resolves the handler
 * with false or reports the error through the owning view model.
 */
package app.ui

import biometric.AuthResult
import app.duty.ActionHandler
import kotlinx.coroutines.Dispatchers
import prompt.CameraTemplate
import java.security.GeneralSecurityException

private class BiometricCallback(
    private val owner: DeviceConfirmationViewModel,
    private val callback: ActionHandler,
) : CameraTemplate() {

    override fun onAuthenticationSucceeded(result: AuthResult) {
        val activity = ActivityTracker.mainActivity
        if (activity != null) {
            // If there is no activity, or launchOn returns null, control falls through so the
            // handler is still invoked with false.
            if (owner.launchOn(Dispatchers.Main) { owner.finishConfirmation(false, callback, activity) } != null) {
                return
            }
        }
        callback.invoke(false)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        owner.app.logger().log("Biometric: device confirmation error $errorCode: $errString")
        when (errorCode) {
            // Cancellations are not treated as errors.
            5,
            10,
            13,
            -> callback.invoke(false)

            else -> owner.reportError(GeneralSecurityException("Device confirmation error $errorCode: $errString"), callback)
        }
    }
}
