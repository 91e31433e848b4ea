/*
 * Base for print screens whose subclasses fill a typed queue in filesState and send it to print in
 * their own way. It also holds per-file copy and size limits. Removing an entry by index goes
 * through an atomic update of the queue.
 */
package viewmodels.print

import print.PrintDelayCoroutine
import app.payload.ScanEvent
import app.sheets.ScreenStates
import app.sheets.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.properties.Delegates
import unnamed.ServiceLocator

abstract class BasePrintViewModel<T : ScanEvent> : PrintSelectionViewModel {

    constructor() : super(vmState = ScreenStates.loadingState)

    constructor(vmState: ViewState) : super(vmState = vmState)

    abstract val filesState: MutableStateFlow<List<T>>

    abstract suspend fun printFiles(serviceLocator: ServiceLocator)

    /** Set at start from the app configuration's print limits (PrintDelayCoroutine 0). */
    var maxFileCopies: Int by Delegates.notNull()

    /**
     * Both limits use notNull delegates, so reading either one before it is assigned throws
     * IllegalStateException.
     */
    var maxFileSize: Long by Delegates.notNull()

    init {
        // The launch is issued from the base initializer, so it runs before a subclass's own
        // property initializers, including its filesState, have run.
        launchIo { PrintDelayCoroutine(this@BasePrintViewModel, 0) }
    }

    open fun removeFileAt(index: Int) {
        // An index outside 0 until size yields an equal list, for example size 3 with index 3 or
        // -1, so collectors see no change.
        filesState.update { files ->
            files.toMutableList().apply { if (size > index && index >= 0) removeAt(index) }
        }
    }
}
