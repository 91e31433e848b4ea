package pages.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.roundToInt

/**
 * Nested-scroll connection that tracks an offset in offsetState, clamped to 0..maxOffset. The
 * child still consumes the whole scroll.
 */
class StickyScrollConnection(
    @JvmField val enabled: Boolean,
    @JvmField val maxOffset: Int,
    @JvmField val offsetState: MutableIntState,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // When disabled, consumes nothing and leaves the offset unchanged.
        if (!enabled) return Offset.Zero
        // Offset 100, delta -30 and maxOffset 120 give clamp(130) = 120. Zero is returned so the
        // scroll is only observed.
        offsetState.intValue = (offsetState.intValue - available.y.roundToInt()).coerceIn(0, maxOffset)
        return Offset.Zero
    }
}
