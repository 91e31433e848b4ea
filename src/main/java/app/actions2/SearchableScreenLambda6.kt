/*
 * Builds a full-screen, vertically centred empty-state message for searchable screens from a
 * six-argument call. p1 must be a BoxScope, p2 supplies the title, description and icon for
 * EmptyScreen, and p3 and p4 are the Dp heights of spacers above and below the message. Variant 1
 * reads a CardItem and its iconRes. Variant 0 and every other value read an InfoItem and use its
 * badge as the icon.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.sheets.CardItem
import app.sheets.InfoItem
import controls.EmptyScreen
import controls.screen.VerticalSpacer

// Empty-state content of searchable form screens, chosen by [variant].
class SearchableScreenLambda6(private val variant: Int) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?
    ): Any? {
        // Variant 0 and the else branch are identical, so any value except 1 yields the InfoItem
        // layout.
        when (variant) {
            0 -> {
                (p1 as BoxScope) // ignored
                val vmState = p2 as InfoItem
                // fillMaxSize comes before systemBarsPadding, so the column takes the whole box
                // and then insets its content from the system bars.
                Column(
                    modifier = Modifier.fillMaxSize().systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With Arrangement.Center, the spacer, message and spacer are centred as one
                    // block. For example, 40 dp above and 0 dp below moves the message 20 dp down
                    // from centre.
                    VerticalSpacer(it = p3 as Dp)
                    EmptyScreen(
                        title = vmState.title,
                        description = vmState.description,
                        iconRes = vmState.badge
                    )
                    VerticalSpacer(it = p4 as Dp)
                }
            }
            1 -> {
                (p1 as BoxScope) // ignored
                // Only this variant accepts a CardItem. Passing an InfoItem here, or a CardItem to
                // another variant, fails the cast with ClassCastException.
                val vmState = p2 as CardItem
                Column(
                    modifier = Modifier.fillMaxSize().systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    VerticalSpacer(it = p3 as Dp)
                    // Here the icon comes from iconRes, whereas the InfoItem branches take it from
                    // badge.
                    EmptyScreen(
                        title = vmState.title,
                        description = vmState.description,
                        iconRes = vmState.iconRes
                    )
                    VerticalSpacer(it = p4 as Dp)
                }
            }
            else -> {
                (p1 as BoxScope)
                // Fallback for any variant other than 0 or 1, rendering exactly like variant 0.
                val vmState = p2 as InfoItem
                Column(
                    modifier = Modifier.fillMaxSize().systemBarsPadding(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    VerticalSpacer(it = p3 as Dp)
                    EmptyScreen(
                        title = vmState.title,
                        description = vmState.description,
                        iconRes = vmState.badge
                    )
                    VerticalSpacer(it = p4 as Dp)
                }
            }
        }
        // Every variant returns Unit, since the branches produce their output only by emitting
        // composables.
        return Unit
    }
}
