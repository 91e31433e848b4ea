// The rest of app.compose.ext's ModifierExtensions.kt, kept out of the build: the toast anchor sets
// activities.MainActivity's toast listener through androidx.compose.foundation.gestures.a0_2 kind 5 (which no
// file holds) and clears it through ClickHandler(0), which MainActivity does not hold. Join it back into
// ModifierExtensions.kt once it compiles.
package app.compose.ext

import androidx.compose.foundation.gestures.a0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.toastAnchor(f: Dp = 0.dp): Modifier {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    @Suppress("UNCHECKED_CAST")
    val interaction = remember { ClickHandler(0) } as DisposableEffectScope.() -> DisposableEffectResult
    // The Unit key runs the effect once on entering composition and disposes it on leaving.
    DisposableEffect(Unit, interaction)

    // The callback is rebuilt only when configuration, density or f changes.
    val onPositioned = remember(configuration, density, f) {
        a0_2(configuration, density, f, 5)
    }
    return onGloballyPositioned(onPositioned)
}
