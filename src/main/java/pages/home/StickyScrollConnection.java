/*
 * Nested scroll connection that tracks vertical scrolling in an offset state, kept between 0 and
 * maxOffset. It consumes nothing, so the child still scrolls by the full amount.
 */
package pages.home;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import util.CoroutineUtils;
import util.MathUtils;

public final class StickyScrollConnection implements NestedScrollConnection {
    public final boolean enabled;
    public final int maxOffset;
    public final MutableIntState offsetState;

    public StickyScrollConnection(boolean enabled, int maxOffset, MutableIntState mutableIntState) {
        this.enabled = enabled;
        this.maxOffset = maxOffset;
        this.offsetState = mutableIntState;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long j, int i) {
        // When disabled, the offset state is left as it is.
        if (!this.enabled) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        // A negative y delta raises the offset. For example, an offset of 10 with y equal to -4.6
        // rounds the delta to -5, giving 15, and the result is then capped at maxOffset.
        MutableIntState mutableIntState = this.offsetState;
        // The low 32 bits of the packed offset hold the vertical delta.
        mutableIntState.setIntValue(MathUtils.clamp(mutableIntState.getIntValue() - CoroutineUtils.roundToInt(Float.intBitsToFloat((int) (j & 4294967295L))), 0, this.maxOffset));
        // Returning zero means this connection consumes none of the scroll before the child does.
        return Offset.Companion.getZero_F1C5BW0();
    }
}
