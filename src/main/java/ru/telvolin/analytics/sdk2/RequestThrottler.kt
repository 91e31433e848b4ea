/*
 * Keeps one BlockedRequest record per URL in ConfigStorage and compares its blockUntil with the
 * time source's now. A success deletes that record, so the next request for the URL runs at once.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

// Rejects a request while its stored block is active and extends the block after a failed attempt
class RequestThrottler(private val blockedRequestDao: ConfigStorage, systemCurrentTimeSource: SystemCurrentTimeSource) : RequestSender {

    private val systemCurrentTimeSource: SystemCurrentTimeSource

    override suspend fun sendRequest(url: String, action: SendRequestAction): Result<Any?> {

        try {
            val now = systemCurrentTimeSource.now()
            val findById = blockedRequestDao.findById(url) as BlockedRequest?
            val event: Long?
            if (findById != null) {
                event = findById.blockUntil
            }
            else {
                event = null
            }
            // With no stored record the block time is 0, so the request is not rejected here. With
            // blockUntil 10,000 at now 9,000, the request fails with 1000 ms remaining.
            var success5 = 0L
            if (event != null) {
                success5 = event
            }

            if (now < success5) {
                val exception = Exception("Request is blocked until ${success5 - now} ms")
                return Result.failure(exception)
            }
            val success = action()
            if (success.isSuccess) {
                blockedRequestDao.deleteById(url)
                return success
            }
            // The new block time is built from the previous one and the two companion durations,
            // offset from now. The action's own error is replaced by an IllegalStateException that
            // carries this absolute time.
            val success2 = EventListUtils.computeBackoff(success5, shortDelay, blockDuration) + now
            blockedRequestDao.upsert(BlockedRequest(url, success2))
            val illegalStateException = IllegalStateException("Request is blocked until $success2 ms")
            return Result.failure(illegalStateException)
        }
        catch (err: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // becoming a failed Result.
            if (err is CancellationException) throw err
            return Result.failure(err)
        }
    }

    init {
        this.systemCurrentTimeSource = systemCurrentTimeSource
    }


    companion object {
        val shortDelay = 30.seconds.inWholeMilliseconds
        val blockDuration = 4.hours.inWholeMilliseconds
    }
}
