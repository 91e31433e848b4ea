/*
 * Dispatches on kind for a FormTextItem: 0 runs its loader, 1 reruns it on each later value
 * change, any other kind calls onClick.
 */
package app.forms

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

class DraftCollectorContinuation(private val kind: Int, private val owner: FormTextItem) {
    suspend fun run() {
        when (kind) {
            0 -> owner.loader!!.invoke()
            // drop(1) skips the value current at subscription; collectLatest cancels a
            // still-running loader when a newer value arrives.
            1 -> owner.valueFlow.drop(1).collectLatest {
                DraftCollectorContinuation(0, owner).run()
            }
            else -> owner.onClick()
        }
    }
}
