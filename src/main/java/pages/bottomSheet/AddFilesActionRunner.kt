/*
 * Wraps one of three add actions of the view model as a no-argument function that launches the
 * action in the given scope.
 */
package pages.bottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodels.base.BottomSheetAddFilesViewModel

class AddFilesActionRunner(
    val scope: kotlinx.coroutines.CoroutineScope,
    val model: BottomSheetAddFilesViewModel,
    val callback: (() -> Any?)?,
    val kind: Int
) : () -> Any {
    // Runs the selected add action and notifies the callback only when something was added.
    override fun invoke(): Any {
        // Kind 1 runs the third action, and any kind besides 0 and 1 runs the second; invoke
        // returns before the launched work ends.
        when (kind) {
            0 -> scope.launch { if (model.runFirstAddAction().isNotEmpty()) callback?.invoke() }
            1 -> scope.launch { if (model.runThirdAddAction().isNotEmpty()) callback?.invoke() }
            else -> scope.launch { if (model.runSecondAddAction().isNotEmpty()) callback?.invoke() }
        }
        return Unit
    }
}
