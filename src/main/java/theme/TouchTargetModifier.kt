package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Whether controls grow to the minimum touch target; on unless a screen provides false. */
val LocalTouchTargetEnabled = staticCompositionLocalOf { true }

@Composable
fun Modifier.applyTouchTarget(): Modifier {

    // When enabled, a minimum size is added after the receiver's modifiers; otherwise the receiver
    // is returned unchanged.
    return if (LocalTouchTargetEnabled.current) {

        then(MinSizeModifier(
            DpSize(
                width = 48.dp,
                height = 32.dp
            )
        ))

    } else {
        this
    }
}
