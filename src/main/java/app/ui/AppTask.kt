package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.scope.IoScope
import app.navigation.types.AlertConfig
import messaging.network.ErrorSource
import kotlin.coroutines.CoroutineContext
import unnamed.ServiceLocator

abstract class AppTask(@JvmField val app: ServiceLocator) : ErrorSource {

    private val scope: CoroutineScope = IoScope.SCOPE

    override fun shouldHandleErrors(): Boolean = false

    open fun getApp(): ServiceLocator = app

    /**
     * Any Throwable from the action is logged as a stack trace and swallowed. A null return can
     * mean failure or a genuine null result.
     */
    fun <T : Any?> runSafely(action: (ServiceLocator) -> T): T? {
        val errorHandler = getApp().errorHandler
        return try {
            action(getApp())
        } catch (t: Throwable) {
            errorHandler.app.logger.logError(t.stackTraceToString())
            null
        }
    }

    fun launchOn(context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(context) {
            block()
        }
    }

    /** Starts the block on the IO scope (launchOn); it outlives the caller. */
    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = launchOn(block = block)

    suspend fun runInScope(recorder: AlertConfig?, block: suspend (ServiceLocator) -> Unit): Any? =
        getApp().errorHandler.context(this, recorder, true) { block(getApp()) }

    /** Runs block in the background; its failure goes to the error handler. */
    fun launchInBackground(block: suspend () -> Unit) {
        launchOn { runInScope(null) { block() } }
    }

    /** Runs block and hands back how it ended: a failure is logged and returned, not thrown. */
    suspend fun callSafely(recorder: AlertConfig?, block: suspend (ServiceLocator) -> Unit): Result<Unit> =
        runCatching { block(getApp()) }.onFailure { getApp().logger.logError(it.stackTraceToString()) }

    suspend fun runAndAwait(block: suspend (ServiceLocator) -> Any?): Any? {
        // The block's result is captured from inside the scoped run.
        var result: Any? = null
        // If the scoped run never invokes the block, result stays null.
        runInScope(null) { result = block(it) }
        return result
    }

    companion object {
        /** Runs block in the task's background scope (launchOn), as a dashboard reload starts its clear. */
        fun launchIo(task: AppTask, block: suspend CoroutineScope.() -> Unit): Job = task.launchOn(block = block)
    }
}
