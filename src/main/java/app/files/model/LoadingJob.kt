package app.files.model

import app.holder.PayloadHolder
import kotlinx.coroutines.launch

class LoadingJob internal constructor(private val component: PayloadHolder) {

    // Cancels the running load, starts a new one and raises the indicator while it runs
    suspend fun execute() {
        val indicator = component.indicator
        // The previous job is cancelled but not awaited before the new one starts.
        component.collectorJob?.cancel()
        component.collectorJob = k0.c_2.x(component.scopeLoadingBlock).launch {
            component.block()
        }
        // Raised after the launch and lowered once join returns.
        indicator.value = true
        component.collectorJob?.join()
        indicator.value = false
    }
}
