/*
 * Replays a captured MTSRoundedIconButton call with the composer passed to invoke. The icon,
 * colors, sizes and click callback come from the fields. The saved changed flags get bit 0 set
 * through updateChangedFlags, and no default mask is passed. A null int argument throws when
 * unboxed.
 */
package controls.mts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledComposable implements Function2 {

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MTSRoundedIconButtonKt.MTSRoundedIconButton(this.iconRes, this.backgroundColor, this.contentColor, this.size, this.iconSize, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }

    public final int iconRes;

    public final long backgroundColor;

    public final int changedFlags;

    public final long contentColor;

    public final Function0 onClick;

    public final float iconSize;

    public final float size;

    /**
     * i2 is the caller's changed mask, stored as changedFlags.
     */
    public StyledComposable(int i, long j, long j2, float f, float f2, Function0 nodeFactory, int i2) {
        this.iconRes = i;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.size = f;
        this.iconSize = f2;
        this.onClick = nodeFactory;
        this.changedFlags = i2;
    }

}
