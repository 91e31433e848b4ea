/*
 * Turns a network response into an InterceptResult. A 304 that has a cached copy is returned with
 * headers merged from the cache and the network. Success codes and the listed codes pass through
 * unchanged, and anything else yields InterceptResult.NONE.
 */
package network

import image.ImageOptions
import network.response.Chain
import network.response.Headers
import network.response.InterceptResult
import network.response.Interceptor
import network.response.NetworkResponse
import network.response.Request
import network.response.ResponseWrapper

class ConditionalResponseInterceptor(): Interceptor {

    companion object {
        val cacheableStatusCodes = setOf(300, 301, 404, 405, 410, 414, 501)
    }

    override fun wrap(cached: NetworkResponse?, request: Request): ResponseWrapper? = ResponseWrapper(cached)

    override fun intercept(cached: NetworkResponse?, request: Request, networkResponse: NetworkResponse, options: ImageOptions, chain: Chain): Any? =
        networkResponse.run {

            when {
                code == 304 && cached != null -> {
                    val cachedHeaders = cached.headers
                    val networkHeaders = headers

                    // Cached headers seed the map under their original keys, as new mutable lists,
                    // so the merge leaves the cached response's lists untouched.
                    val mergedMap = cachedHeaders.map.mapValues { (_, values) -> values.toMutableList() }.toMutableMap()

                    networkHeaders.map.entries.forEach { (key, value) ->
                        val lowercaseKey = key.lowercase()
                        mergedMap[lowercaseKey] = value.toMutableList()
                    }

                    // Create a new Headers map with the merged headers
                    val newHeaders = Headers(mergedMap.toMutableMap())

                    // Return a new NetworkResponse with the updated headers
                    InterceptResult(copy(headers = newHeaders))
                }

                // A 304 without a cached response ends up as NONE, since 304 is neither 2xx nor in
                // the set.
                code in 200..299 || code in cacheableStatusCodes -> InterceptResult(this)

                else -> InterceptResult.NONE
            }
        }
}
