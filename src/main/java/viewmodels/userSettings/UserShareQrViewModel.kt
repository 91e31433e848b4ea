package viewmodels.userSettings

import app.files.model.PlatformFile
import app.navigation.types.AlertConfig
import app.settings.coroutines.UserShareQrAction
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class UserShareQrViewModel : BaseViewModel() {

    private val sharingState = createState(false)
    private val qrState = createState<PlatformFile?>(null)

    val sharing = sharingState.asStateFlow()
    val qr = qrState.asStateFlow()

    init {
        launchIo {
            // qr stays null until the card's QR image returns (UserShareQrAction's load).
            UserShareQrAction(this@UserShareQrViewModel, 3).run()
        }
    }

    /** The fetched QR image of the user's card (UserShareQrTask's load). */
    fun showQr(file: PlatformFile) {
        qrState.value = file
    }

    fun goToScanner() {
        launchIo { UserShareQrAction(this@UserShareQrViewModel, 1).run() }
    }

    /** The card goes to the share sheet; the button shows its loading state meanwhile. */
    fun share() {
        launchIo {
            sharingState.value = true
            try {
                UserShareQrAction(this@UserShareQrViewModel, 2).run()
            } finally {
                sharingState.value = false
            }
        }
    }

    suspend fun runTask(config: AlertConfig? = null, block: suspend ServiceLocator.() -> Unit) =
        runWithState(config) { it.block() }
}
