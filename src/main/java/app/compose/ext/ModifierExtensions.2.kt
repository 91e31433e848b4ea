// The rest of app.compose.ext's ModifierExtensions.kt, kept out of the build: the navigation-bar padding and
// the toast anchor read activities.MainActivity.navigationBarHeight and its toast listener (set by
// androidx.compose.foundation.gestures.a0_2 kind 5, cleared by ClickHandler(0)), which MainActivity does not
// hold yet. Join these back into ModifierExtensions.kt once they compile.
package app.compose.ext

import androidx.compose.foundation.gestures.a0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.AppContext

@Composable
fun Modifier.navigationBarPadding(): Modifier =
    padding(0.dp, 0.dp, 0.dp, AppContext.activity?.navigationBarHeight?.collectAsState()?.value ?: 0.dp)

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
