package app.ui

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import app.data.response.DialogResult

class DeferredCompletionTask(
    private val deferred: CompletableDeferred<DialogResult>,
    private val block: (suspend CoroutineScope.() -> Unit)?,
    private val scope: CoroutineScope,
    private val result: DialogResult
) {
    // Runs the block only while the deferred is still open, then completes it with the result.
    suspend fun run() {
        if (!deferred.isCompleted) {
            block?.invoke(scope)
            // complete() does nothing if another path finished the deferred while the block ran,
            // so the first result wins.
            deferred.complete(result)
        }
    }
}
