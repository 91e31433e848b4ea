package viewmodels.print

import app.tasks.TitleLambda
import print.PhonePrintCoroutine
import app.payload.PhonePrintFile
import app.sheets.ScreenStates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.Serializers
import unnamed.ServiceLocator

/**
 * Starts in the base loading state, whereas the computer variant starts in the failed state.
 */
class PrintPhoneViewModel : BasePrintViewModel<PhonePrintFile>() {

    override val filesState: MutableStateFlow<List<PhonePrintFile>> = createState(listOf())

    val files: StateFlow<List<PhonePrintFile>> = filesState.asStateFlow()

    init {
        launchIo(PhonePrintCoroutine(this, null, 1))
    }

    override suspend fun printFiles(serviceLocator: ServiceLocator) {
        // Shares the "files-for-print" key with the computer variant, so the stored list must be
        // read back with the phone serializer.
        serviceLocator.persistentCache.put("files-for-print", filesState.value, Serializers.phoneFiles)
    }

    override suspend fun onStart() {
        executeWithState(ScreenStates.failed, null, TitleLambda(this, null, 21))
    }
}
