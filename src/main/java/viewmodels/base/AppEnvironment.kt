package viewmodels.base

import app.api.ApiClient
import app.ui.MemoryCacheService
import unnamed.ServiceLocator

/** What a page of options is fetched with: the app's API client and its memory cache. */
class AppEnvironment(private val locator: ServiceLocator) {
    fun api(): ApiClient = locator.api

    fun storage(): MemoryCacheService = locator.memoryCache
}
