/*
 * Loads one indicator's detail once, at construction, from its four ids, and publishes it through
 * detail, which stays null until that load sets it.
 */
package viewmodels.observability

import kotlinx.coroutines.flow.asStateFlow
import observability.ObservabilityIndicatorDetailModel
import observability.toModel
import viewmodels.base.BaseViewModel

class ObservabilityIndicatorBottomSheetViewModel(
    val id: String,
    val productId: String,
    val scenarioId: String,
    val serviceId: String,
) : BaseViewModel() {

    private val _state = createState<ObservabilityIndicatorDetailModel?>(null)
    val detail = _state.asStateFlow()

    init {
        launchIo {
            // The arguments go in the order id, productId, serviceId, scenarioId, so the service
            // id comes before the scenario id.
            runWithState { _state.value = it.metrics.getIndicatorDetail(id, productId, serviceId, scenarioId).toModel() }
        }
    }

}
