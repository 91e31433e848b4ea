/*
 * Bundles a main executor, a wrapped background executor, a thread-local slot and a coroutine
 * scope for shared use. The dispatch scope starts from the given scope's context, then replaces
 * its job with a new SupervisorJob and its dispatcher with one built from the main executor.
 */
package app.tasks

import android.os.Handler
import android.os.Looper
import executors.ExecutorWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class ThreadingContext(  val scope: CoroutineScope,
                         backgroundExecutor: Executor,
                         backgroundDispatcher: CoroutineDispatcher) {

    val mainExecutor: Executor
    val backgroundExecutor: ExecutorWrapper
    val localState: ThreadLocal<Any?>
    val dispatchScope: CoroutineScope


    init {
        // The main thread handler is created but not kept.
        Handler(Looper.getMainLooper())
        this.mainExecutor = ContextProvider(this, 0)

        this.backgroundExecutor = ExecutorWrapper(backgroundExecutor)
        this.localState = ThreadLocal<Any?>()

        // The SupervisorJob has no parent, so cancelling the given scope does not cancel
        // coroutines in dispatchScope, and a failing child does not cancel the others.
        val dispatchContext = SupervisorJob()
            .plus(mainExecutor.asCoroutineDispatcher())

        this.dispatchScope = kotlinx.coroutines.CoroutineScope(
            scope.coroutineContext.plus(
                dispatchContext
            )
        )
    }
}
