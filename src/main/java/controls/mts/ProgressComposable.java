/*
 * Replays a captured MTSCircleProgressBar call. invoke takes the composer, unboxes and discards
 * the int argument, sets bit 0 in the saved changed flags through updateChangedFlags, and passes
 * the default flags unchanged.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProgressComposable implements Function2 {

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MTSCircleProgressBarKt.MTSCircleProgressBar(this.strokeWidth, this.size, this.radius, this.showTrack, this.color, this.trackColor, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }

    public final long color;

    public final int changedFlags;

    public final int defaultFlags;

    public final float size;

    public final float strokeWidth;

    public final long trackColor;

    public final boolean showTrack;

    public final float radius;

    /**
     * The argument order matches the call order in invoke: stroke width, size, radius, track flag,
     * color, track color, then the changed and default masks.
     */
    public ProgressComposable(float f, float f2, float f3, boolean z, long j, long j2, int i, int i2) {
        this.strokeWidth = f;
        this.size = f2;
        this.radius = f3;
        this.showTrack = z;
        this.color = j;
        this.trackColor = j2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

}
