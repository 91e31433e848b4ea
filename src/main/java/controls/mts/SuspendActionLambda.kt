package controls.mts

import app.tasks.SuspendTask
import app.tasks.TaskStepCoroutine
import kotlinx.coroutines.CoroutineScope
import app.helpers.g0_2

/** Runs one of two tasks of [model]; [id] picks which one. */
class SuspendActionLambda(
    val model: ControlsModel,
    val id: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Id 0 runs TaskStepCoroutine with 20; any other id runs SuspendTask with 12.
        when (id) {
            0 -> g0_2.E(null, TaskStepCoroutine(model, null, 20))
            else -> g0_2.E(null, SuspendTask(model, null, 12))
        }
    }
}
