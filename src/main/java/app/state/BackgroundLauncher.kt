/*
 * Runs suspend blocks in one of three long-lived scopes chosen by dispatcher identity. Each block
 * becomes a child of that scope's job, not of the caller's, so the returned Job is the handle for
 * cancelling it.
 */
package app.state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object BackgroundLauncher {

    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val defaultScope = CoroutineScope(Dispatchers.Default)

    fun launchOn(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit): Job {
        // Any other dispatcher, such as Dispatchers.Unconfined or a custom one, falls back to
        // defaultScope and runs on Default.
        val scope = when (dispatcher) {
            Dispatchers.IO -> ioScope
            Dispatchers.Main -> mainScope
            else -> defaultScope
        }
        return scope.launch { block() }
    }


    /** Runs block on the Default scope, apart from the caller (the critical-notification service's timeout). */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchOn(Dispatchers.Default, block)

    fun launchOnIo(block: suspend CoroutineScope.() -> Unit): Job =
        launchOn(Dispatchers.IO, block)
}
