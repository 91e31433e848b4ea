package app.compose.ext

import app.state.BackgroundLauncher

/**
 * One feature tooltip's place in the balloon queue, matched by identity: when its balloon is dismissed,
 * the queue is released to the next balloon.
 */
class SessionToken {
    fun onDismiss() {
        BackgroundLauncher.launchOn(BalloonQueue.dispatcher) { TokenReleaseRunner(this@SessionToken, 1).run() }
    }

    /** Its composable left: a balloon still queued or waiting to show would never show, and would hold the queue. */
    fun onLeave() {
        BackgroundLauncher.launchOn(BalloonQueue.dispatcher) { TokenReleaseRunner(this@SessionToken, 0).run() }
    }
}
