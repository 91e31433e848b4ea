/*
 * Fades the content in while the avatar is not transformed and out once it is, with default tween
 * timing for both.
 */
package pages.userCard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ShowIfNotAvatarTransformed(avatarTransformed: Boolean, modifier: Modifier = Modifier, content: @Composable AnimatedVisibilityScope.() -> Unit) = AnimatedVisibility(
    !avatarTransformed,
    modifier,
    enter = fadeIn(tween()),
    exit = fadeOut(tween()),
    content = content
)
