package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.scope.IoScope
import app.navigation.types.AlertConfig
import kotlin.coroutines.CoroutineContext
import unnamed.ServiceLocator

abstract class AppTask(@JvmField val app: ServiceLocator) : Service2 {

    private val scope: CoroutineScope by IoScope()

    override fun isPersistent(): Boolean = false

    open fun getApp(): ServiceLocator = app

    /**
     * Any Throwable from the action is logged as a stack trace and swallowed. A null return can
     * mean failure or a genuine null result.
     */
    fun <T : Any?> runSafely(action: (ServiceLocator) -> T): T? {
        val errorHandler = getApp().getErrorHandler()
        return try {
            action(getApp())
        } catch (t: Throwable) {
            errorHandler.app.getLogger().logError(t.stackTraceToString())
            null
        }
    }

    fun launchIn(context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(context) {
            block()
        }
    }

    suspend fun runInScope(recorder: AlertConfig?, block: suspend (ServiceLocator) -> Unit): Any? =
        getApp().getErrorHandler().refreshIfConnected(this, recorder, true) { block(getApp()) }

    suspend fun runAndAwait(block: suspend (ServiceLocator) -> Any?): Any? {
        // The block's result is captured from inside the scoped run.
        var result: Any? = null
        // If the scoped run never invokes the block, result stays null.
        runInScope(null) { result = block(it) }
        return result
    }
}
