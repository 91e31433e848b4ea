package app.ui

import kotlinx.coroutines.withTimeoutOrNull

class TimeoutFetchCoroutine(
    private val owner: ImsRepository,
    private val json: String,
    private val label: Int
) {

    suspend fun run(receiver: Any?): Any? = when (label) {
        0 -> {
            val raw = owner.app.getApi().imsApi.fetchEntity(json)
            ImsEntityResponse.fromApi(raw)
        }
        else -> withTimeoutOrNull(ImsRepository.FETCH_TIMEOUT) {
            TimeoutFetchCoroutine(owner, json, 0).run(this)
        }
    }
}
