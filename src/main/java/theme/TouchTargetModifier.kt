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

    // When enabled, only a minimum size is enforced; otherwise an empty Modifier is returned.
    return if (LocalTouchTargetEnabled.current) {

        MinSizeModifier(
            DpSize(
                width = 48.dp,
                height = 32.dp
            )
        )

    } else {
        Modifier
    }
}
