/*
 * Holds the enter and exit transitions for a popup, both fades by default.
 */
package popup

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

data class AnimationParams(
    val enter: EnterTransition = fadeIn(),
    val exit: ExitTransition = fadeOut(),
)
