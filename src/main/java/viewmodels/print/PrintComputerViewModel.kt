/*
 * Loads a computer print queue from the primary API into filesState and exposes it read-only,
 * along with a non-empty flag. On print, the queue is stored in the persistent cache. Both
 * lifecycle hooks reload the queue through executeWithState with a non-cancelable alert: onStart
 * begins from the failed state and onStop from the retry state.
 */
package viewmodels.print

import androidx.lifecycle.viewModelScope
import app.navigation.types.AlertConfig
import app.payload.ComputerPrintFile
import app.sheets.ScreenStates
import app.sheets.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import analysis.AlertLevel
import unnamed.Serializers
import unnamed.ServiceLocator

class PrintComputerViewModel : BasePrintViewModel<ComputerPrintFile>(vmState = ScreenStates.failedState) {

    override val filesState: MutableStateFlow<List<ComputerPrintFile>> = createState(listOf())

    val files: StateFlow<List<ComputerPrintFile>> = filesState.asStateFlow()

    /** True while the queue holds a file. */
    val filesFlag: StateFlow<Boolean> =
        files.map { it.any() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun removeFileAt(index: Int) {
        // Unlike the base method, an out-of-range index throws here.
        filesState.value[index]
        super.removeFileAt(index)
    }

    override suspend fun printFiles(serviceLocator: ServiceLocator) {
        // The "files-for-print" key is shared with PrintPhoneViewModel, which writes and reads it
        // with formSerializer instead of choiceSerializer.
        serviceLocator.persistentCache.putValue("files-for-print", filesState.value, Serializers.choiceSerializer)
    }

    /** The print queue: the documents sent to print from a computer (GET /print/jobs). */
    suspend fun loadFiles(serviceLocator: ServiceLocator) {
        // The whole queue is replaced, not merged, and a job with a null name is listed under its
        // id.
        filesState.value = serviceLocator.api.primaryRequest.getPrintJobs()
            .map { ComputerPrintFile(it.id, it.name ?: it.id, null) }
    }

    suspend fun showAlert(vmState: ViewState) {
        val alertConfig = AlertConfig(7).apply {
            level = AlertLevel.Alert
            cancelable = false
        }
        // The block's argument is the ServiceLocator that executeWithState supplies, which
        // loadFiles then uses for the request.
        executeWithState(vmState, alertConfig) { loadFiles(it) }
    }

    override suspend fun onStart() = showAlert(vmState = ScreenStates.failedState)

    override suspend fun onStop() = showAlert(vmState = ScreenStates.retryState)
}
