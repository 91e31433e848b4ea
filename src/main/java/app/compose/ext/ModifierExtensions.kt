package app.compose.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.a0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.AppContext
import app.ui.RecordMapper
import app.forms.Identifiable
import text.StringPredicates
import app.ui.color.ComposeMlHelpers

fun Modifier.clickableComposed(
    onClick: () -> Unit,
    enabled: Boolean = true,
): Modifier = composed(factory = g_2(enabled, onClick, 1))

fun Modifier.thenIf(cond: Boolean, modifier: Modifier.Companion.() -> Modifier): Modifier =
    if (cond) then(modifier(Modifier)) else this

fun Modifier.nestedScrollNoop(): Modifier = nestedScroll(AnimationSpecs())

fun Modifier.Companion.semanticsIdentity(s: String, identity: Identifiable, innerId: String): Modifier =
    semanticsWithIds(s, identity.id, innerId)

/**
 * With both ids empty the placeholder dot is removed, so the tag is id itself.
 */
fun Modifier.testTag(id: String): Modifier = semanticsWithIds(id, "", "")

// semanticsWithIds is in SemanticsWithIds.kt.

fun Modifier.semanticsWithIdentity(s: String, identity: Identifiable): Modifier =
    semanticsWithIds(s, identity.id, "")

@Composable
fun Modifier.navigationBarPadding(): Modifier =
    padding(0.dp, 0.dp, 0.dp, AppContext.activity?.navigationBarHeight?.collectAsState()?.value ?: 0.dp)

fun Modifier.clickableNoRipple(
    onClick: () -> Unit,
    enabled: Boolean,
): Modifier = composed(factory = g_2(enabled, onClick, 2))

fun Modifier.clickableWithRipple(
    onClick: () -> Unit,
    enabled: Boolean,
): Modifier = if (enabled) clickable { onClick() }
              else clickableNoRipple({ onClick() }, true)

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
