package viewmodels.servicedesk

import app.servicedesk2.ServiceDeskSupportInfo
import app.ui.ServiceDeskRepository
import viewmodels.base.BaseViewModel
import kotlinx.coroutines.flow.asStateFlow

class ServiceDeskHelpBottomSheetViewModel : BaseViewModel() {
    /**
     * Starts as null and is exposed read-only through contentState: the support's contacts and the
     * templates to report an error or give feedback.
     */
    private val content = createState<ServiceDeskSupportInfo?>(null)
    val contentState = content.asStateFlow()

    init {
        launchIo {
            runWithState { locator -> content.value = (locator.serviceDesk as ServiceDeskRepository).loadSupportInfo() }
        }
    }
}
