package calendar

import androidx.compose.animation.core.TweenSpec

/** How fast the calendar's switch thumb moves to its place. */
val thumbAnimationSpec = TweenSpec<Float>(durationMillis = 100)
