/*
 * Holds the arguments of a ProductCardShimmer call and repeats that call when invoked with a
 * Composer. The stored enabled, weight and modeArg are passed unchanged, and the flags are derived
 * from the stored changedFlags.
 */
package pages.ppinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControlRenderer implements Function2 {
    public final boolean enabled;
    public final float weight;
    public final int changedFlags;
    public final int modeArg;

    public ControlRenderer(boolean enabled, float weight, int changedFlags, int modeArg) {
        this.enabled = enabled;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.modeArg = modeArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 1 turns, for example, changedFlags 0 into 1 before updateChangedFlags.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // modeArg goes last, after the composer and the flags, not beside the other stored values.
        PPInfoProductScreenKt.ProductCardShimmer(this.enabled, this.weight, composer, updateChangedFlags, this.modeArg);

        return Unit.INSTANCE;
    }
}
