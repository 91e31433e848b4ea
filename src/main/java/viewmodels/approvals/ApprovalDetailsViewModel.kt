package viewmodels.approvals

import defaults.defaultAlertConfig
import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class ApprovalDetailsViewModel(id: String) : BaseViewModel() {
    val approvalId = id
    val isLoading = createState(false)
    val details = createState<Any?>(null)
    /**
     * Read-only views of the two states, so collectors see updates but cannot assign them.
     */
    val loadingFlow = isLoading.asStateFlow()
    val detailsFlow = details.asStateFlow()
    val counter = createState(0)

    init {
        launchIo { }
    }

    override suspend fun onStart() {
        runWithState(defaultAlertConfig()) { }
    }

}
