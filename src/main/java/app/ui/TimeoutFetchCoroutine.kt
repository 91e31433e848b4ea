/*
 * Fetches an IMS entity for json. Label 0 calls the API directly, and any other label runs that
 * same fetch under ImsRepository.TIMEOUT.
 */
package app.ui

import definitions.api.ims.ImsEntityResponse
import kotlinx.coroutines.withTimeoutOrNull

class TimeoutFetchCoroutine(
    private val owner: ImsRepository,
    private val json: String,
    private val label: Int
) {

    suspend fun run(receiver: Any?): Any? = when (label) {
        0 -> {
            owner.app.api.imsApi.fetchEntity(json) as ImsEntityResponse
        }
        else -> withTimeoutOrNull(ImsRepository.TIMEOUT) {
            TimeoutFetchCoroutine(owner, json, 0).run(this)
        }
    }
}
