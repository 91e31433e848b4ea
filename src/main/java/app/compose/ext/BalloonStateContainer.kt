package app.compose.ext

import androidx.compose.foundation.lazy.layout.j_2
import app.balloon.BalloonState
import kotlin.time.Duration

/**
 * The token is compared by identity, not equals, when matching the active balloon.
 */
data class BalloonStateContainer(
    val token: SessionToken,
    val state: BalloonState,
    val delay: Duration,
    val show: j_2
)
