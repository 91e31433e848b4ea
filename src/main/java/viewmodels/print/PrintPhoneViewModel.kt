/*
 * Keeps the queue of files shared from the phone, reading and writing it in the persistent cache
 * under the "files-for-print" key with formSerializer. Starting the screen loads that entry
 * through executeWithState from the failed state.
 */
package viewmodels.print

import print.PhonePrintCoroutine
import app.payload.PhonePrintFile
import app.sheets.ScreenStates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.Serializers
import unnamed.ServiceLocator

class PrintPhoneViewModel : BasePrintViewModel<PhonePrintFile>() {

    override val filesState: MutableStateFlow<List<PhonePrintFile>> = createState(listOf())

    val files: StateFlow<List<PhonePrintFile>> = filesState.asStateFlow()

    init {
        // This task is launched after the IO task started by the base initializer.
        launchIo { PhonePrintCoroutine(this@PrintPhoneViewModel, 1) }
    }

    override suspend fun printFiles(serviceLocator: ServiceLocator) {
        serviceLocator.persistentCache.putValue("files-for-print", filesState.value, Serializers.formSerializer)
    }

    /** The files shared into the app for print (ErrorHandler.sendFilesToPrint stores them). */
    suspend fun loadFiles(serviceLocator: ServiceLocator) {
        // When the cache yields null, the current queue is left unchanged.
        serviceLocator.persistentCache.fetchAndDecode("files-for-print", Serializers.formSerializer)
            ?.let { filesState.value = it }
    }

    override suspend fun onStart() {
        executeWithState(ScreenStates.failedState, null) { loadFiles(it) }
    }
}
