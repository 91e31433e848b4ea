package viewmodels.observability

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

/**
 * Holds the indicator, product, scenario and service ids as given.
 */
class ObservabilityIndicatorBottomSheetViewModel(
    val id: String,
    val productId: String,
    val scenarioId: String,
    val serviceId: String,
) : BaseViewModel() {

    /**
     * Starts as null, so collectors of state always receive null first.
     */
    private val _state = createState<Unit?>(null)
    val state = _state.asStateFlow()

    init {
        launchIo {
        }
    }

}
