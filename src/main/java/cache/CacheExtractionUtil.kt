package cache

import api.OptionDto
import app.ui.MemoryCacheService

/** Keeps an options list's first page in the memory cache, under its fetch URL. */
object CacheExtractionUtil {
    fun optionPagingKey(query: String) = "option-paging:$query"

    fun storeOptionPaging(storage: MemoryCacheService, query: String, options: List<OptionDto>) =
        storage.put(optionPagingKey(query), options)
}
