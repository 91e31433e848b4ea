package app.ui

import analysis.NavigationRoute
import dashboard2.LinkHandleResult
import messaging.network.ExtraStore
import unnamed.ServiceLocator

/** What the IMS view models reach through [ImsRepository.serviceLocator]: the memory cache and the navigation. */
class ImsServices(app: ServiceLocator) {
    val cache = ImsCache(app.memoryCache)
    val linkHandler: ExtraStore = app.linkHandler
}

/** The memory cache by key: a load that goes to [loader] on a miss (always, without [allowCaching]), a put, a removal. */
class ImsCache(private val memory: MemoryCacheService) {
    suspend fun <T : Any> load(key: String, allowCaching: Boolean, duration: CacheLevel, loader: suspend () -> T): T =
        memory.get(key, refresh = !allowCaching, level = duration, loader = loader)

    fun put(key: String, value: Any, duration: CacheLevel) = memory.putInLevel(key, value, duration)

    fun remove(key: String) = memory.removeFromAll(key)
}

/** Opens an app route (the locator's link handler is the app's [LinkHandler]). */
fun ExtraStore.sendLink(link: NavigationRoute) = (this as LinkHandler).app.navigation.navigate(link)

/** Links opened as a tap on them would: in the app where a screen shows them, else outside it. */
val ServiceLocator.deepLinks: DeepLinks get() = DeepLinks(linkHandler as LinkHandler)

class DeepLinks(private val handler: LinkHandler) {
    /** The result of opening [link], or null when nothing opened it. */
    suspend fun open(link: String): LinkHandleResult? =
        handler.handleLink(link, null, true).takeIf { it.status == LinkHandleResult.Status.Success }
}
