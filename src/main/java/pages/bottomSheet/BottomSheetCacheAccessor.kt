package pages.bottomSheet

import unnamed.ServiceLocator

class BottomSheetCacheAccessor(
    val owner: BottomSheetOptionsFragment,
    val kind: Int
) : (Any?) -> Any? {
    // Kind 0 reads the cached holder, any other kind drops it from the cache.
    override fun invoke(value: Any?): Any? {
        // Throws ClassCastException unless the value is a ServiceLocator.
        val locator = value as ServiceLocator
        return when (kind) {
            // The read and the removal must build the same key so they address one entry.
            0 -> locator.memoryCache.get("bottom-sheet-cache-entry@${owner.cacheEntryId}") as CachedContentHolder?
            else -> {
                locator.memoryCache.remove("bottom-sheet-cache-entry@${owner.cacheEntryId}")
                Unit
            }
        }
    }
}
