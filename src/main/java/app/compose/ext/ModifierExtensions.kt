/*
 * Compose Modifier helpers for clicks, conditional chaining, test identifiers and navigation-bar
 * padding. The click variants differ in their feedback: clickableComposed scales the element while
 * it is pressed, clickableNoRipple shows no indication, and clickableWithRipple uses the default
 * indication when enabled. The identifier helpers all go through semanticsWithIds and pass empty
 * strings for the ids they don't supply.
 */
package app.compose.ext

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import app.forms.Identifiable
import app.ui.AppContext

fun Modifier.clickableComposed(
    onClick: () -> Unit,
    enabled: Boolean = true,
): Modifier = composed {
    // Bounce click: the element scales to 0.95 while pressed and back to 1 on release.
    val source = remember { MutableInteractionSource() }
    // collectIsPressedAsState turns press interactions into state, so each press or release
    // recomposes and retargets the animation.
    val scale = animateFloatAsState(if (source.collectIsPressedAsState().value) 0.95f else 1.0f).value
    // The same source is passed to clickable so that its presses reach the scale, and the null
    // indication leaves the scale as the only feedback.
    graphicsLayer { scaleX = scale; scaleY = scale }.clickable(source, null, enabled, onClick = onClick)
}

/** A tappable area (the search sections' "Все" links): the bounce click. */
fun Modifier.clickableArea(onClick: () -> Unit, enabled: Boolean): Modifier = clickableComposed(onClick, enabled)

/**
 * The lambda gets the Modifier companion, so it builds a fresh chain that is appended with then;
 * when cond is false the receiver is returned unchanged.
 */
fun Modifier.thenIf(cond: Boolean, modifier: Modifier.Companion.() -> Modifier): Modifier =
    if (cond) then(modifier(Modifier)) else this

fun Modifier.nestedScrollNoop(): Modifier = nestedScroll(AnimationSpecs())

fun Modifier.Companion.semanticsIdentity(s: String, identity: Identifiable, innerId: String): Modifier =
    semanticsWithIds(s, identity.id, innerId)

fun Modifier.testTag(id: String): Modifier = semanticsWithIds(id, "", "")

// semanticsWithIds is in SemanticsWithIds.kt.

fun Modifier.semanticsWithIdentity(s: String, identity: Identifiable): Modifier =
    semanticsWithIds(s, identity.id, "")

/**
 * composed gives each use site its own remembered interaction source, which survives
 * recomposition.
 */
fun Modifier.clickableNoRipple(
    onClick: () -> Unit,
    enabled: Boolean = true,
): Modifier = composed {
    // No indication: the click shows no ripple.
    clickable(remember { MutableInteractionSource() }, null, enabled, onClick = onClick)
}

fun Modifier.clickableWithRipple(
    onClick: () -> Unit,
    enabled: Boolean,
): Modifier = if (enabled) clickable { onClick() }
              else clickableNoRipple({ onClick() }, true)

/** Bottom padding of the navigation bar's height (MainActivity.navBarInsets), 0 with no activity. */
@Composable
fun Modifier.navigationBarPadding(): Modifier =
    padding(0.dp, 0.dp, 0.dp, AppContext.activity?.navBarInsets?.collectAsState()?.value ?: 0.dp)
