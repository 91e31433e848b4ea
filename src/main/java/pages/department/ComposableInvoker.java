/*
 * A Compose restart lambda. It redraws one hierarchy line by calling
 * DepartmentScreenKt.hierarchyLine with the current and total depth, the enabled flag, the top
 * offset and the color captured at construction, plus the composer it is given.
 */
package pages.department;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int $$changed;
    public final int $color;
    public final boolean $enabled;
    public final float $topDp;
    public final int $totalDepth;
    public final int $type;
    public final int $currentDepth;

    /**
     * Arguments are positional and differ from the field order. i is the current depth, i2 the
     * total depth, z enabled, f the top offset, i3 the changed flags, i4 the color and i5 the
     * type.
     */
    public ComposableInvoker(int i, int i2, boolean z, float f, int i3, int i4, int i5) {
        this.$type = i5;
        this.$currentDepth = i;
        this.$totalDepth = i2;
        this.$enabled = z;
        this.$topDp = f;
        this.$$changed = i3;
        this.$color = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variants recompose the same hierarchy line
        switch (this.$type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORs 1 into the captured flags before updateChangedFlags adjusts them for this
                // restart. For example, 6 becomes 7, and a value that already has bit 0 set, such
                // as 7, stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DepartmentScreenKt.hierarchyLine(this.$currentDepth, this.$totalDepth, this.$enabled, this.$topDp, composer, updateChangedFlags, this.$color);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DepartmentScreenKt.hierarchyLine(this.$currentDepth, this.$totalDepth, this.$enabled, this.$topDp, composer2, updateChangedFlags2, this.$color);
                break;
        }
        return Unit.INSTANCE;
    }
}
