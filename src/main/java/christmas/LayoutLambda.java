/*
 * Captures snowfall settings and replays them into SnowfallAnimation each time Compose invokes it
 * with a composer and a change mask.
 */
package christmas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final int t$random;
    public final float t$size;
    public final float t$size1;
    public final float t$size2;
    public final Dp t$padding;
    public final int t$changedBits;


    public LayoutLambda(int t$random,float t$size,float t$size1,float t$size2,Dp t$padding, int t$bits) {
        this.t$random = t$random;
        this.t$size = t$size;
        this.t$size1 = t$size1;
        this.t$size2 = t$size2;
        this.t$padding = t$padding;
        this.t$changedBits = t$bits;

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;

        // The incoming mask is only cast to Integer. The flags passed on come from the captured
        // bits with bit 0 set, through updateChangedFlags.
        int $default = changedBits2(p2);

        // The Dp padding is unwrapped to its float value before the call, and Unit is returned
        // afterwards.
        SnowfallAnimationKt.SnowfallAnimation(
                t$random,
                t$size,
                t$size1,
                t$size2,
                t$padding.getValue(),
                $composer,
                $default,
                0
        );


        return Unit.INSTANCE;
    }

    private int changedBits2(Object p) {
        ((Integer) p).intValue();
        return RecomposeScopeImplKt.updateChangedFlags(t$changedBits | 1);
    }
}
