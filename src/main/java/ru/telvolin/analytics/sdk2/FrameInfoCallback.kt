/*
 * Forwards each FrameStats it receives to the owner, tagged with the fixed target identity.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.FrameBatcher.FrameStats

class FrameInfoCallback(
    private val owner: ScreenMetricsCallbacks,
    private val target: PackageIdentity,
) : (FrameStats) -> Unit {
    override fun invoke(frameInfo: FrameStats) {
        owner.reportFrameStats(target, frameInfo)
    }
}
