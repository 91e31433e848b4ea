package app.forms

import kotlinx.coroutines.flow.FlowCollector
import viewmodels.forms.FormSearchableViewModel

/**
 * Decorator for FlowCollector that forwards emitted indices downstream.
 * 
 * A value equal to the index pending on the model is swallowed once, and the pending index is cleared.
 */
class SelectionClearCollector(
    private val collector: FlowCollector<Int>,
    private val model: FormSearchableViewModel<*>,
    private val kind: Int // 0 for selectedIndex, 1 for lastSelectedIndex
): FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val index = value
        
        // Any kind other than 0 is handled as lastSelectedIndex.
        if (kind == 0) { // 0 = selectedIndex
             // A match clears the pending index, so a later emission of the same value is
             // forwarded.
             if (model.selectedIndex == index) {
                 model.selectedIndex = null
                 return
             }
             collector.emit(index)
        } else { // 1 = lastSelectedIndex
             if (model.lastSelectedIndex == index) {
                 model.lastSelectedIndex = null
                 return
             }
             collector.emit(index)
        }
    }
}
