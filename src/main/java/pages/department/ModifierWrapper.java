/*
 * A Compose restart lambda that redraws a rounded line. It passes its captured modifier, top and
 * bottom values, gradient width, timeout and alpha, together with the given composer, to
 * DepartmentScreenKt.roundedLine.
 */
package pages.department;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierWrapper implements Function2 {
    public final int $$changed;
    public final float $alpha;
    public final Modifier $modifier;
    public final long $timeoutMs;
    public final float $topDp;
    public final float $bottomDp;
    public final float $gradientWidth;

    /**
     * Values bind purely by position. f is top, f2 is bottom, f3 is gradient width, j is timeout,
     * f4 is alpha and i holds the changed flags. Swapping two of the floats would still compile
     * but would pass the wrong values.
     */
    public ModifierWrapper(Modifier modifier, float f, float f2, float f3, long j, float f4, int i) {
        this.$modifier = modifier;
        this.$topDp = f;
        this.$bottomDp = f2;
        this.$gradientWidth = f3;
        this.$timeoutMs = j;
        this.$alpha = f4;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DepartmentScreenKt.roundedLine(this.$modifier, this.$topDp, this.$bottomDp, this.$gradientWidth, this.$timeoutMs, this.$alpha, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
