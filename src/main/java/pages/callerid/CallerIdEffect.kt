package pages.callerid

import androidx.compose.runtime.MutableState
import app.easteregg.ViewModelEffectCoroutine
import async.runScoped
import kotlinx.coroutines.CoroutineScope
import sync.StateSyncLambda
import watchers.StateWatchLambda

/**
 * Suspend blocks launched by the caller id screen; [index] selects which of the
 * three state tasks is run for the given pair of states.
 */
internal fun callerIdEffect(
    showNameState: MutableState<Boolean>,
    availableState: MutableState<Boolean>,
    index: Int,
): suspend CoroutineScope.() -> Unit = {
    when (index) {
        // Index 0 runs the effect task and 1 runs the sync task. Any other value, including a
        // negative one, falls through to the watch task.
        0 -> runScoped(null, ViewModelEffectCoroutine(showNameState, availableState, null, 22))
        1 -> runScoped(null, StateSyncLambda(showNameState, availableState, null, 1))
        else -> runScoped(null, StateWatchLambda(showNameState, availableState, null, 29))
    }
}
