/*
 * Carries one snapshot of parallax state built by createParallaxConfiguration, together with the
 * Density it was computed under.
 */
package controls.screen

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

data class ParallaxConfiguration(
    val scrollPosition: Int,
    val parallaxOffset: Dp,
    val parallaxContentOpacity: Float,
    val isColoredHeader: Boolean,
    val isContentInteractive: Boolean,
    val parallaxBackgroundOpacity: Float,
    val density: Density
)
