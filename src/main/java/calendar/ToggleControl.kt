/*
 * Draws a round 24 dp tri-state toggle: a filled indicator icon sized by DataStoreState, with a
 * mark faded in over it whenever the state is CHECKED or INDETERMINATE. TriStateToggle derives the
 * checked flag, colors and sizes from its two state arguments and reports a new state through
 * onValueChange when clicked. It holds no toggle state of its own, so the caller must feed the new
 * value back for the display to change. ThumbComposable adapts the same toggle to a Boolean value.
 */
package calendar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals

/**
 * Uses a [Box] to display the indicator alongside a [AnimatedVisibility] that will
 * display the mark.
 */
@Composable
fun TriStateToggle(
    modifier: Modifier,
    toggleTypeState: SmartEntityHintResponse,
    enabledState: DataStoreState,
    onValueChange: (SmartEntityHintResponse) -> Unit,
) {
    // INDETERMINATE counts as checked here, so it gets the checked tint, a transparent background
    // and the visible mark.
    val checked = toggleTypeState in listOf(SmartEntityHintResponse.CHECKED, SmartEntityHintResponse.INDETERMINATE)

    // Obtain the indicator color; replaced below when unchecked
    var tint = CompositionLocals.localValue.current.getColor60()

    val uncheckedColor =
        if (!checked) {
            CompositionLocals.localValue.current.containerColor
        } else Color.Transparent

    val boxModifier =
        modifier
            .size(24.dp)
            .clip(CircleShape)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the child icons' semantics, so accessibility services
                // see only this single toggleable state.
                toggleableState = when (toggleTypeState) {
                    SmartEntityHintResponse.CHECKED -> ToggleableState.On
                    SmartEntityHintResponse.INDETERMINATE -> ToggleableState.Indeterminate
                    else -> ToggleableState.Off
                }
            }
            .clickable(
                enabled = true,
                onClick = {
                    onValueChange(
                        if (toggleTypeState == SmartEntityHintResponse.UNCHECKED) {
                            // A click on UNCHECKED gives CHECKED; a click on CHECKED or
                            // INDETERMINATE gives UNCHECKED, so a click never produces
                            // INDETERMINATE.
                            SmartEntityHintResponse.CHECKED
                        } else SmartEntityHintResponse.UNCHECKED
                    )
                },
            )

    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
        // Both branches apply the same unchecked tint and differ only in the icon: 20 dp when
        // ENABLED, 18 dp when DISABLED.
        when (enabledState) {
            DataStoreState.ENABLED -> {
                if (!checked) {
                    tint = CompositionLocals.localValue.current.getColor52()
                }
                ToggleIndicatorIcon(
                    Modifier.size(20.dp),
                    tint = tint,
                    backgroundColor = uncheckedColor,
                )
            }

            DataStoreState.DISABLED -> {
                if (!checked) {
                    tint = CompositionLocals.localValue.current.getColor52()
                }
                SmallToggleIndicatorIcon(
                    Modifier.size(18.dp),
                    tint = tint,
                    backgroundColor = uncheckedColor,
                )
            }
        }

        // Keyed on enabledState so the sizes are recomputed only when that state changes; ENABLED
        // uses the slightly larger check and dash.
        val checkSize = remember(enabledState) {
            when (enabledState) {
                DataStoreState.ENABLED -> DpSize(10.7.dp, 7.5.dp)
                DataStoreState.DISABLED -> DpSize(9.0.dp, 7.0.dp)
            }
        }

        val dashSize = remember(enabledState) {
            when (enabledState) {
                DataStoreState.ENABLED -> DpSize(8.8.dp, 2.2.dp)
                DataStoreState.DISABLED -> DpSize(8.0.dp, 2.0.dp)
            }
        }

        AnimatedVisibility(
            visible = checked,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ToggleIcon(toggleTypeState, checkSize, dashSize)
        }
    }
}

@Composable
fun ThumbComposable(
    modifier: Modifier,
    checked: Boolean,
    dataStoreState: DataStoreState,
    color: NewsCategoriesContent,
    onValueChange: (Boolean) -> Unit,
    enabled: Boolean,
) {
    // color and enabled are not applied: the toggle always uses the default style and is always enabled.
    val toggleTypeState = if (checked) SmartEntityHintResponse.CHECKED else SmartEntityHintResponse.UNCHECKED
    // toggleTypeState here is only CHECKED or UNCHECKED, so a click yields the other one, and
    // mapping back with == CHECKED reports the opposite of checked.
    TriStateToggle(modifier, toggleTypeState, dataStoreState) { onValueChange(it == SmartEntityHintResponse.CHECKED) }
}
