/*
 * Bundles a balloon with its owning token, wait time and show callback.
 */
package app.compose.ext

import app.balloon.BalloonState
import kotlin.time.Duration

data class BalloonStateContainer(
    val token: SessionToken,
    val state: BalloonState,
    val delay: Duration,
    val show: (BalloonStateContainer) -> Unit
)
