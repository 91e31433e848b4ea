package viewmodels.ppinfo

import app.navigation.types.AlertConfig
import kotlinx.coroutines.flow.asStateFlow
import analysis.AlertLevel
import app.sheets.ViewState
import viewmodels.base.BaseViewModel

class PPInfoProductViewModel(
    val id: String
) : BaseViewModel(ViewState.error) {

    val _state = createState<Any?>(null)
    val state = _state.asStateFlow()

    private val _counter = createState(0)

    override suspend fun onStart() {
        // Errors use an Alert-level config whose enabled flag is false.
        runWithLoaderAwait(onError = AlertConfig().apply {
            level = AlertLevel.Alert
            enabled = false
        }) {

        }
    }
}
