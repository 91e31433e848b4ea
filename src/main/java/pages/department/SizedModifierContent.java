/*
 * A Compose restart lambda that redraws one straight line. It passes the captured modifier, long
 * and float, with the given composer, to the horizontal or vertical line function chosen by $type.
 */
package pages.department;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedModifierContent implements Function2 {
    public final long $alpha;
    public final float $nodeHeightPx;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $type;

    /**
     * The long is stored as $alpha and the float as $nodeHeightPx. The changed flags come fourth
     * and the type last.
     */
    public SizedModifierContent(Modifier modifier, long j, float f, int i, int i2) {
        this.$type = i2;
        this.$modifier = modifier;
        this.$alpha = j;
        this.$nodeHeightPx = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Type 0 draws a horizontal line and any other type a vertical one. Both receive the same
        // modifier, long, float and flags, with 1 ORed into $$changed.
        switch (this.$type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DepartmentScreenKt.horizontalLine(this.$modifier, this.$alpha, this.$nodeHeightPx, composer, updateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DepartmentScreenKt.verticalLine(this.$modifier, this.$alpha, this.$nodeHeightPx, composer2, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
