package app.tasks2

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

/** The shared show/hide animation of header blocks (filters, tabs): fade and unfold over 250 ms. */
object TransitionPresets {
    @JvmField val enter: EnterTransition = fadeIn(tween(250)) + expandVertically(tween(250))
    @JvmField val exit: ExitTransition = fadeOut(tween(250)) + shrinkVertically(tween(250))
}
