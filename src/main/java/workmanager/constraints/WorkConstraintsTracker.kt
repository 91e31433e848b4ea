/*
 * Starts tracking for one work spec as a coroutine on a fresh scope over the given dispatcher; the
 * scope has no parent, so the returned Job is the handle for cancelling it.
 */
package workmanager.constraints

import app.easteregg.ViewModelEffectCoroutine
import model.WorkSpec
import ui.ClickHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import workmanager.Logger2

fun ClickHandler.trackConstraints(workSpec: WorkSpec, dispatcher: CoroutineDispatcher, listener: ParseFlags): Job {
    val scope = CoroutineScope(dispatcher)
    // The last argument selects which of the shared coroutine blocks runs.
    return scope.launch(block = ViewModelEffectCoroutine(this, workSpec, listener, null, 28))
}

/**
 * Also the log tag used by NetworkRequestCallback in this package.
 */
val TAG: String = Logger2.tagWithPrefix("WorkConstraintsTracker")
