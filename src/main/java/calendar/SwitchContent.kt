/*
 * Draws a toggle switch in Compose whose thumb can be tapped or dragged. SwitchLayout owns the
 * state: an Animatable for the thumb's horizontal offset, another for its width, and a local copy
 * of checked. It passes these as State values to SwitchThumbAndTrack, which only paints. Press
 * events from the interaction source reach the width animation through a channel. A tap goes
 * through toggleable to the caller, while a drag moves the thumb directly and, on release, reports
 * the side it ended nearer to.
 */
package calendar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import ru.telvolin.app.R
import app.compose.locals.CompositionLocals
import app.ui.modifier.minimumTouchTargetSize

/**
 * Also used as the switch's layout width, so the thumb travels within 56dp.
 */
internal val minTouchTarget = 56.dp

private val trackHeight = 32.dp

private val thumbSize = 24.dp

private val switchWidth = minTouchTarget

/**
 * The box is only as tall as the thumb, and the 32dp track is drawn beyond it.
 */
private val switchHeight = thumbSize

private val thumbPadding = 4.dp

private val thumbPaddedSize = 24.dp

private val switchAnimationSpec = TweenSpec<Float>(
    durationMillis = 300
)

/**
 * Lays out a 56dp by 24dp switch driven by the caller's checked value and by horizontal drags. The
 * caller keeps checked: a tap or a drag only calls onCheckedChange, and the thumb moves to its
 * resting place once a new checked value arrives. The exception is during a drag, when the thumb
 * follows the finger directly.
 */
@Composable
fun SwitchLayout(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    colors: SwitchColors,
) {
    val density = LocalDensity.current

    val trackStrokeWidth = with(density) { thumbPadding.toPx() }
    
    // The checked resting offset is 24dp + 4dp = 28dp, and the unchecked one is trackStrokeWidth,
    // 4dp. So a 24dp thumb stays 4dp from each edge of the 56dp width.
    val thumbPathLength = with(density) { (thumbPaddedSize + thumbPadding).toPx() }
    // The distance between the two resting places is 28dp − 4dp = 24dp.
    val thumbPathRange = thumbPathLength - trackStrokeWidth

    val widthPx = with(density) { switchWidth.toPx() }

    val scope = rememberCoroutineScope()
    val fourDpPx = with(density) { 4.dp.toPx() }
    // Starts at the resting place for the initial checked value, so the first frame shows no
    // animation.
    val thumbValue = remember { Animatable(if (checked) thumbPathLength else trackStrokeWidth) }
    val isPressed = remember { mutableStateOf(false) }
    // Holds the thumb width as a plain dp number, not pixels, and SwitchThumbAndTrack turns it
    // back into dp.
    val thumbPress = remember { Animatable(thumbSize.value) }
    // The loop below awaits each animateTo before receiving the next event, so width changes run
    // one after another in a single coroutine.
    val tapChannel = remember { Channel<Boolean>(-1) }

    // Widens the thumb while it is pressed
    LaunchedEffect(tapChannel) {
        for (pressed in tapChannel) {
            thumbPress.animateTo(if (pressed) (thumbSize + thumbPadding).value else thumbSize.value)
        }
    }

    // Gives the painter its colours. A drag sets it at release, so the colour changes without
    // waiting for the caller.
    val internalCheckedState = remember { mutableStateOf(checked) }

    LaunchedEffect(checked) {
        internalCheckedState.value = checked
    }

    // Keeps the widened thumb inside the track
    val thumbExtended = remember(thumbValue.value, thumbPress.value) {
        derivedStateOf {
            // At rest the limit is 56 − 4 − 24 = 28dp, equal to the end of travel, so nothing is
            // capped. While pressed the width is 28dp, so the offset is capped at 24dp and the
            // wider thumb still ends 4dp from the right edge.
            minOf(thumbValue.value, widthPx - fourDpPx - with(density) { thumbPress.value.dp.toPx() })
        }
    }

    // Modifier.offset mirrors in right-to-left layouts, so the drag delta is negated below to keep
    // the thumb under the finger.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    val toggleModifier = Modifier.toggleable(
        value = checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = Role.Switch,
        onValueChange = onCheckedChange
    )

    // toggleable emits its presses into this same source. Release and Cancel both restore the
    // normal width.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> tapChannel.send(true)
                is PressInteraction.Release, is PressInteraction.Cancel -> tapChannel.send(false)
            }
        }
    }

    LaunchedEffect(checked) {
        // During a drag the drag handlers own the thumb, so a checked change that arrives then
        // starts no competing animation.
        if (!isPressed.value) {
            thumbValue.animateTo(if (checked) thumbPathLength else trackStrokeWidth, switchAnimationSpec)
        }
    }

    val wrapper = modifier.then(Modifier.minimumTouchTargetSize()).then(toggleModifier)

    // Each delta is applied with snapTo in a new coroutine and clamped to 4dp..28dp, so the thumb
    // never leaves the track.
    val draggableState = rememberDraggableState { delta ->
        val shift = if (isRtl) -delta else delta
        scope.launch {
            thumbValue.snapTo((thumbValue.value + shift).coerceIn(trackStrokeWidth, thumbPathLength))
        }
    }

    Box(
        modifier = wrapper
            .draggable(
                state = draggableState,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                onDragStarted = { isPressed.value = true },
                onDragStopped = {
                    isPressed.value = false
                    // The thumb snaps to the side it was released closer to
                    val newChecked = thumbValue.value > trackStrokeWidth + thumbPathRange / 2f
                    if (newChecked != checked) {
                        // The threshold is 4dp + 24dp / 2 = 16dp. A release at 17dp reports
                        // checked, and a release at 16dp or less reports unchecked.
                        internalCheckedState.value = newChecked
                        onCheckedChange(newChecked)
                    } else {
                        // The thumb was released on the side it already had, so nothing is
                        // reported and it animates back to its resting place.
                        scope.launch {
                            thumbValue.animateTo(if (checked) thumbPathLength else trackStrokeWidth, switchAnimationSpec)
                        }
                    }
                }
            )
            .wrapContentSize(Alignment.Center)
            .requiredSize(switchWidth, switchHeight),
        contentAlignment = Alignment.TopStart
    ) {
        SwitchThumbAndTrack(
            scope = this,
            checked = internalCheckedState.value,
            enabled = enabled,
            colors = colors,
            thumbOffset = thumbValue.asState(),
            thumbWidth = thumbPress.asState(),
            trackWidth = thumbExtended
        )
    }
}

/**
 * Paints inside the given BoxScope: a rounded track behind a circular thumb. The thumb's position
 * and size come from the three State values, which are read inside offset and size so animation
 * frames update them. Colours come from SwitchColors for the enabled and checked pair, and the
 * track colour fades over 150ms.
 */
@Composable
fun SwitchThumbAndTrack(
    scope: BoxScope,
    checked: Boolean,
    enabled: Boolean,
    colors: SwitchColors,
    thumbOffset: State<Float>,
    thumbWidth: State<Float>,
    trackWidth: State<Float>
) {
    val trackColorState = colors.trackColor(enabled, checked)
    val trackColored by animateColorAsState(targetValue = trackColorState.value, animationSpec = tween(durationMillis = 150), label = "trackColor")

    Canvas(modifier = scope.run { Modifier.align(Alignment.Center).fillMaxSize() }) {
        val trackHeightPx = trackHeight.toPx()
        
        // In the 24dp-high canvas, the 32dp track starts at y = (24 − 32) / 2 = −4dp, so it
        // reaches 4dp above and below the box. A corner radius of half its height rounds the ends.
        drawRoundRect(
            color = trackColored,
            topLeft = Offset(0f, (size.height - trackHeightPx) / 2f),
            size = Size(size.width, trackHeightPx),
            cornerRadius = CornerRadius(trackHeightPx / 2f)
        )
    }

    val thumbColorState = colors.thumbColor(enabled, checked)
    Box(
        modifier = scope.run {
            // The offset is the smaller of the thumb position and the pressed-width limit, rounded
            // to whole pixels.
            Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset(minOf(thumbOffset.value, trackWidth.value).roundToInt(), 0) }
                .size(width = thumbWidth.value.dp, height = thumbSize)
                .background(thumbColorState.value, CircleShape)
        },
        contentAlignment = Alignment.Center
    ) {
        // Only a disabled switch shows an icon, tinted with a colour from the composition locals.
        if (!enabled) {
            val disIcon = painterResource(R.drawable.ic_mts_switch_compose_thumb_disabled)
            Image(
                painter = disIcon, 
                contentDescription = "Свитчер заблокирован", 
                colorFilter = ColorFilter.tint(CompositionLocals.localValue.current.getColor53())
            )
        }
    }
}
