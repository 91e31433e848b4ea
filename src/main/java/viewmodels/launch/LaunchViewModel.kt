/*
 * Holds a started flag, initially false, and exposes it read-only through asStateFlow.
 */
package viewmodels.launch

import kotlinx.coroutines.flow.asStateFlow
import viewmodels.base.BaseViewModel

class LaunchViewModel : BaseViewModel() {
    val started = createState(false)
    val startedState = started.asStateFlow()
}
