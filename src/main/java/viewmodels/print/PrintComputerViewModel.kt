package viewmodels.print

import app.tasks.TitleLambda
import app.chat.SwitchingFlow
import pages.forms.items.ViewModelActionCoroutine
import app.navigation.types.AlertConfig
import app.payload.ComputerPrintFile
import app.sheets.ScreenStates
import app.sheets.ViewState
import k0.asCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import analysis.AlertLevel
import unnamed.Serializers
import unnamed.ServiceLocator

class PrintComputerViewModel : BasePrintViewModel<ComputerPrintFile>(vmState = ScreenStates.failed) {

    override val filesState: MutableStateFlow<List<ComputerPrintFile>> = createState(listOf())

    val files: StateFlow<List<ComputerPrintFile>> = filesState.asStateFlow()

    val filesFlag: StateFlow<Boolean> =
        SwitchingFlow(files, 4).stateIn(scopeOwner.asCoroutineScope(), SharingStarted.Eagerly, false)

    override fun removeFileAt(index: Int) {
        // The file is read before removal because the index no longer refers to it afterwards;
        // unlike the base method, an out-of-range index throws here.
        val file = filesState.value[index]
        super.removeFileAt(index)
        launchIo(ViewModelActionCoroutine(this, file, null, 2))
    }

    override suspend fun printFiles(serviceLocator: ServiceLocator) {
        // Uses the same cache key as PrintPhoneViewModel, so whichever model prints last
        // overwrites the other's stored list.
        serviceLocator.persistentCache.put("files-for-print", filesState.value, Serializers.computerFiles)
    }

    suspend fun showAlert(vmState: ViewState) {
        val alertConfig = AlertConfig(7).apply {
            level = AlertLevel.Alert
            cancelable = false
        }
        executeWithState(vmState, alertConfig, TitleLambda(this, null, 20))
    }

    /**
     * Start and stop show the same non-cancelable alert and differ only in the state passed.
     */
    override suspend fun onStart() = showAlert(vmState = ScreenStates.failed)

    override suspend fun onStop() = showAlert(vmState = ScreenStates.retry)
}
