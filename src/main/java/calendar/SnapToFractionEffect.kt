package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Snaps the [Animatable] to the fraction, clamped between the two bounds.
 */
suspend inline fun SnapToFractionEffect(
    animatable: Animatable<Float, AnimationVector1D>,
    fraction: Float,
    minBound: Float,
    maxBound: Float,
) {
    // coerceIn throws if minBound is greater than maxBound. snapTo jumps without animating.
    animatable.snapTo(fraction.coerceIn(minBound, maxBound))
}
