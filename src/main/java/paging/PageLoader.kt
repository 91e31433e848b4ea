package paging

import delegates.ProviderDelegate
import kotlinx.coroutines.CoroutineScope
import options.PageRequest
import unnamed.ServiceLocator
import viewmodels.base.AppEnvironment

/**
 * Loads a list's pages from a URL through fetch, with the app's environment: load(url) fetches the
 * first page.
 */
class PageLoader(
    val scope: CoroutineScope,
    val fetch: suspend (AppEnvironment, String, PageRequest) -> List<*>,
) {
    private val locator: ServiceLocator by ProviderDelegate()

    suspend fun load(url: String, request: PageRequest = PageRequest()) {
        fetch(AppEnvironment(locator), url, request)
    }
}
