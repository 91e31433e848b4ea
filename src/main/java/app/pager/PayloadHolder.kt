package app.pager

import delegates.ProviderDelegate
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator

/**
 * Loads pages by index, beginning at [first] (the absence calendar's year): each page once, in
 * order. [flow] holds the last page's failure, null while pages load fine.
 */
class PayloadHolder(
    private val first: Int,
    private val loadPage: suspend (ServiceLocator, Int) -> Unit,
) {
    private val services: ServiceLocator by ProviderDelegate()
    private val error = MutableStateFlow<Throwable?>(null)
    val flow: StateFlow<Throwable?> = error.asStateFlow()

    /** The index of the next page to load. */
    var next: Int = first
        private set

    /** Loads the next page; a failed page stays next and its failure is in [flow]. */
    suspend fun loadData() {
        runCatching { loadPage(services, next) }
            .onSuccess { error.value = null; next++ }
            .onFailure { if (it is CancellationException) throw it; error.value = it }
    }
}
