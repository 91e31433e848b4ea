package viewmodels.servicedesk

import viewmodels.base.BaseViewModel
import kotlinx.coroutines.flow.asStateFlow

class ServiceDeskHelpBottomSheetViewModel : BaseViewModel() {
    /**
     * Starts as null and is exposed read-only through contentState.
     */
    private val content = createStateFlow<String?>(null)
    val contentState = content.asStateFlow()

    init {
        launchIo {
        }
    }
}
