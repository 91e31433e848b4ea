/*
 * Loads one product's detailed summary once, at construction, and publishes it through summary,
 * which stays null until the load completes.
 */
package viewmodels.observability

import kotlinx.coroutines.flow.asStateFlow
import observability.ObservabilityProductSummaryModel
import observability.toModel
import viewmodels.base.BaseViewModel

class ObservabilityProductSummaryBottomSheetViewModel(
    val productId: String
): BaseViewModel() {

    private val _state = createState<ObservabilityProductSummaryModel?>(null)
    val summary = _state.asStateFlow()

    init {
        launchIo {
            // The state is set only if the call and toModel both return without throwing.
            runWithState { _state.value = it.metrics.getDetailedInfo(productId).toModel() }
        }
    }

}
