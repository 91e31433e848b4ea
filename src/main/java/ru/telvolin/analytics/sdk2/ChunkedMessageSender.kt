package ru.telvolin.analytics.sdk2

import android.net.Uri
import ru.telvolin.analytics.sdk2.proto.ListMessageRequest
import java.net.HttpURLConnection

/**
 * Splits events into batches capped by summed payload size, then sends the batches one after
 * another. The other calls pass straight through to networkDataSource.
 */
internal class ChunkedMessageSender(
    private val networkDataSource: NetworkDataSource,
    private val chunkSize: Int,
    /** The configured cookie-matching address, read at each match. */
    private val cookieMatchingUrl: () -> String,
) : RemoteRequestSource {

    /**
     * 200 shl 10 = 204800 bytes: the cap on summed payloadSize within one batch.
     */
    private val maxBatchBytes = 200 shl 10

    override suspend fun sendEvents(
        list: ArrayList<EmitterEvent>,
        requestId: String
    ): SendingEventsResult {
        if (list.isEmpty()) {
            // An empty input returns without any network call.
            return SendingEventsResult(list)
        }

        // Step 1: partition into batches
        // Special-case 1: a single event reaching maxBatchBytes goes into its own batch
        // Special-case 2: appending an event would exceed maxBatchBytes, so the batch is closed first

        val batches = mutableListOf<Pair<ListMessageRequest, List<EmitterEvent>>>()
        val tempBatch = mutableListOf<EmitterEvent>()
        var tempSize = 0
        list.forEach { event ->
            val s = event.event.serializedProtoSize
            // An event at or above the cap is sent as a one-event batch and the open batch stays
            // open, so batches need not follow input order.
            if (s >= maxBatchBytes) {
                val singleton = listOf(event)
                val currentBatch = MessageMapper.toListMessageRequest(singleton)
                batches.add(currentBatch to singleton)
            } else if (tempBatch.isNotEmpty() && (tempSize + s) > maxBatchBytes) {
                // The open batch is closed before the event is added, so the event starts the next
                // batch. With 150000 bytes already open and a 60000-byte event, 210000 exceeds the
                // cap and a new batch starts at 60000. A total of exactly 204800 still fits.
                val currentBatch = MessageMapper.toListMessageRequest(tempBatch)
                // The batch is copied because tempBatch is cleared and reused.
                batches.add(currentBatch to tempBatch.toList())
                tempBatch.clear()
                tempBatch.add(event)
                tempSize = s
            } else {
                tempBatch.add(event)
                tempSize += s
            }
        }
        // Flushes the trailing batch, which never reached the cap.
        if (tempBatch.isNotEmpty()) {
            val currentBatch = MessageMapper.toListMessageRequest(tempBatch)
            batches.add(currentBatch to tempBatch.toList())
            tempBatch.clear()
        }

        // Only the first chunkSize batches are sent, and events in later batches appear in no
        // result list. A negative chunkSize makes take throw.
        val otherErrors: MutableList<Throwable> = mutableListOf()
        val sentEvents: MutableList<EmitterEvent> = mutableListOf()
        val failedEvents: MutableList<EmitterEvent> = mutableListOf()
        val oversizedEvents: MutableList<EmitterEvent> = mutableListOf()
        // Step 2: send at most chunkSize batches, one after another
        batches.take(chunkSize).forEach { (request, messages) ->
            val result = runCatching {
                // A thrown error is caught per batch, so later batches are still sent. The error
                // goes to otherErrors and the batch's events to failedEvents.
                networkDataSource.sendAnalyticsPayload(ByteArrayHolder(request.toByteArray()), requestId)
            }

            // grouping errors
            result.exceptionOrNull()?.let { otherErrors.add(it) }

            val response = result.getOrNull()
            // A 413 counts as failure even when isSuccess is set. Such events land in both
            // failedEvents and oversizedEvents, each copy with attemptNumber raised by one.
            if (response != null && response.isSuccess && response.code != HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
                // grouping successful events
                sentEvents.addAll(messages)
            } else {
                // grouping failed events with retry advice.
                failedEvents.addAll(messages.map { evs ->
                    evs.copy(attemptNumber = evs.attemptNumber + 1, isSending = false)
                })
            }

            // events rejected as too large are additionally marked as oversized.
            if (response != null && response.code == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
                oversizedEvents.addAll(messages.map { evs ->
                    evs.copy(attemptNumber = evs.attemptNumber + 1, isOversized = true)
                })
            }
        }

        // Empty groups are reported as null rather than as empty lists.
        return SendingEventsResult(
            sentEvents.takeUnless { it.isEmpty() },
            failedEvents.takeUnless { it.isEmpty() },
            oversizedEvents.takeUnless { it.isEmpty() },
            otherErrors.takeUnless { it.isEmpty() }
        )
    }

    /** The identity API takes the body first and the user agent (the app id) second. */
    override suspend fun sendRequest(userAgent: String, body: String): CacheResult<*> {
        return networkDataSource.identifyEndpoint(body, userAgent)
    }

    /** The stored match id, else the device's id, goes as the cookie to the configured cookie-matching address. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun matchCookie(deviceId: String, initialId: String?): CacheResult<CookieMatchingResult> {
        return networkDataSource.matchCookie(initialId ?: deviceId, cookieMatchingUrl()) as CacheResult<CookieMatchingResult>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchDeeplinkData(id: String, uri: Uri): Map<String, Any?>? {
        return networkDataSource.getDeeplinkData(id, uri).value as Map<String, Any?>?
    }

    override suspend fun fetchExperiments(token: String, flowId: String, identityId: String): Any? {
        return (networkDataSource.sendRemoteConfigRequest(token, flowId, identityId) as CacheResult<*>?)?.value
    }
}
