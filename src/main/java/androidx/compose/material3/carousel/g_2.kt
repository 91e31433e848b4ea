/*
 * Packs two functions of two arguments behind one variant code. Variant 0 casts the captured value
 * to Density and the arguments to Float, and returns what CarouselKt.l gives for them. Every other
 * variant reads the arguments as a Composer and a change mask, draws an optional image sized by
 * dimension, and returns Unit. The captured value and dimension are fixed when the instance is
 * built, so an instance always takes the same branch.
 */
package androidx.compose.material3.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Variant 0 forwards to the carousel helper; any other variant draws the empty-screen image.
class g_2(
    @JvmField val dimension: Float,
    @JvmField val variant: Int,
    @JvmField val captured: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> return CarouselKt.l(captured as Density, dimension, p1 as Float, p2 as Float)
            else -> {
                // Here the captured value must be an Int or null, or the cast throws
                // ClassCastException.
                this.EmptyScreenImage(captured as Int?, dimension, p1 as Composer, p2 as Int)
                return Unit
            }
        }
    }

    // Optional image, padded at the bottom and sized to the given dp value.
    private fun EmptyScreenImage(imageId: Int?, size: Float, composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2, meaning no input changed, and
        // the composer allows skipping. The value of changed and 1 goes through as the force flag.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2028766218, changed, -1,
                    "controls.mts.MTSEmptyScreen.<anonymous>.<anonymous> (MTSEmptyScreen.kt:38)"
                )
            }
            // The two branches open replace groups with different keys. This lets the composer
            // tell the image case from the no-image case when imageId switches between null and a
            // resource.
            if (imageId == null) {
                composer.startReplaceGroup(194641631)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(194641632)
                val painter = painterResource(imageId, composer, 0)
                Image(
                    painter,
                    "Empty screen image",
                    Modifier.padding(bottom = 24.dp).size(Dp(size)),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    120
                )
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
