/*
 * Builds the composable body that a screen shows inside ContentProvider, and returns it as a
 * lambda to be invoked later in composition. The screen content and the navigation overlay share
 * one full-size Box. A tap on the Box clears focus, the Box is padded for the keyboard, and it is
 * blurred with an animation while activity.blurState.value is true.
 */
package app.tasks2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import components.NavigationOverlay
import modifiers.noRippleClickable
import providers.ContentProvider
import theme.overlayBlurRadius

/**
 * Содержимое экрана внутри провайдеров: размытие при открытом оверлее,
 * сброс фокуса по нажатию, отступ под клавиатуру и оверлей навигации.
 */
internal fun localProvidersContent(
    activity: BaseActivity,
    focusManager: FocusManager,
    content: @Composable () -> Unit,
    navController: e4.h0_2,
): @Composable () -> Unit = {
    ContentProvider {
        // Animates over 250 ms toward overlayBlurRadius() while blurState is true, and back toward
        // 0.dp when it is false.
        val blur by animateDpAsState(
            targetValue = if (activity.blurState.value) overlayBlurRadius() else 0.dp,
            animationSpec = tween(250),
            label = "Blurred overlay alpha",
        )
        // A tap on the Box clears focus from any focused field, and imePadding keeps the content
        // clear of the on-screen keyboard.
        val modifier = Modifier
            .fillMaxSize()
            .noRippleClickable({ focusManager.clearFocus() }, true)
            .imePadding()
        // The blur modifier is added only while the animated radius is above 0.dp, so on the way
        // out it stays applied until the animation reaches zero.
        Box(modifier = if (blur > 0.dp) modifier.blur(blur) else modifier) {
            content()
            // The overlay comes after content, so it draws on top; being inside the Box, it is
            // blurred together with the content.
            NavigationOverlay(navController)
        }
    }
}
