/*
 * Fetches location data for one fixed id through the container's location API. Only fetchEntity
 * unwraps its result through CoroutineUtils, and fetchWithTimeout hands a TimeoutFetchCoroutine to
 * the resolver's runWithTimeout.
 */
package app.ui

import network.response.CoroutineUtils

class StringFetchLambda(private val resolver: RemoteResolver, private val id: String) {

    suspend fun fetchEntity(): Any? {
        return CoroutineUtils.unwrap(resolver.container.get().locationApi.fetchEntity(id))
    }

    suspend fun fetchWithTimeout(): Any? {
        return resolver.runWithTimeout(TimeoutFetchCoroutine(resolver, id, null, 1))
    }

    suspend fun fetchImsLocation(): Any? {
        return resolver.container.get().locationApi.fetchImsLocation(id)
    }

    suspend fun fetchImsLocationEquipment(): Any? {
        return resolver.container.get().locationApi.fetchImsLocationEquipment(id)
    }
}
