/*
 * Records first-draw timing once per AppLifecycleMetrics. The first call sets _firstFrameReported,
 * stores the time since startUptimeMs as firstDrawStartUptimeMs, then posts a step that stores
 * firstDrawEndUptimeMs. Later calls do nothing.
 */
package ru.telvolin.analytics.sdk2

internal class FirstFrameReporter(private val owner: AppLifecycleMetrics) : () -> Unit {
    override fun invoke() {
        reportFirstFrame()
    }

    fun reportFirstFrame() {
        // update first frame timestamp only once
        if (owner._firstFrameReported.compareAndSet(false, true)) {
            val efd = TimeDifference.absDifference(
                owner.upTimeSource.now(),
                owner.startUptimeMs
            )
            owner.metrics = owner.metrics?.copy(firstDrawStartUptimeMs = efd)
            // Posting at the front of the queue makes the end stamp the next main-thread message,
            // ahead of work already queued.
            owner.mainHandler.postAtFrontOfQueue {
                updateFirstFrameTimestamp((owner))
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateFirstFrameTimestamp(lifecycleMetrics: AppLifecycleMetrics) {
            val efd = TimeDifference.absDifference(
                lifecycleMetrics.upTimeSource.now(),
                lifecycleMetrics.startUptimeMs
            )
            lifecycleMetrics.metrics = lifecycleMetrics.metrics?.copy(firstDrawEndUptimeMs = efd)
        }
    }
}
