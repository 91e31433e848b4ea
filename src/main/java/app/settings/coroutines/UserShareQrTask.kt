/*
 * Casts the locator's user service to ContactRepository and either shares the view model's string
 * or turns it into a vCard QR that goes back to the model.
 */
package app.settings.coroutines

import app.ui.ContactRepository
import unnamed.ServiceLocator
import viewmodels.userSettings.UserShareQrViewModel

// Hands the view model's string to the user service, picked by caseIndex.
class UserShareQrTask(
    private val model: UserShareQrViewModel,
    private val caseIndex: Int,
) {
    suspend fun run(receiver: ServiceLocator) {
        when (caseIndex) {
            0 -> {
                (receiver.userService as ContactRepository).showShareDialog(model.fetchString()!!)
            }
            else -> {
                // Every index but 0 lands here. A null fetchString() or a service that is not a
                // ContactRepository throws before any QR is requested.
                model.showQr((receiver.userService as ContactRepository).getVcardQr(model.fetchString()!!))
            }
        }
    }
}
