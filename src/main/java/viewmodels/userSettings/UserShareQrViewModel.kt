package viewmodels.userSettings

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class UserShareQrViewModel : BaseViewModel() {

    private val sharingState = createState(false)
    private val qrState = createState<String?>(null)

    val sharing = sharingState.asStateFlow()
    val qr = qrState.asStateFlow()

    init {
        launchIo {
            // qr stays null until the link request returns.
            qrState.value = userShareApi.getQrLink()
        }
    }
}
