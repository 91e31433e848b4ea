package viewmodels.observability

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class ObservabilityProductSummaryBottomSheetViewModel(
    val productId: String
): BaseViewModel() {

    /**
     * Null until assigned, so observers must handle the null case.
     */
    private val _state = createState<Any?>(null)
    val state = _state.asStateFlow()

    init {
        launchIo {

        }
    }

}
