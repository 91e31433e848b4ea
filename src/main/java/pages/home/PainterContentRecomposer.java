/*
 * Restarts a detailsDivider call during recomposition, replaying the modifier, weight and flags
 * captured from the first call.
 */
package pages.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class PainterContentRecomposer implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final float painterWeight;
    public final int changedFlags;
    /**
     * Default-argument flags passed through unchanged; only the change flags are adjusted.
     */
    public final int contentFlags;

    public PainterContentRecomposer(Modifier modifier, float painterWeight, int changedFlags, int contentFlags) {
        this.modifier = modifier;
        this.painterWeight = painterWeight;
        this.changedFlags = changedFlags;
        this.contentFlags = contentFlags;
    }

    @Override
    public final Object invoke(Object changed, Object default_) {
        Composer composer = (Composer) changed;
        ((Integer) default_).intValue();
        // Setting bit 0 before updateChangedFlags forces the divider to run on restart; for
        // example, flags 4 become 5.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FirefightingScreens.detailsDivider(this.modifier, this.painterWeight, composer, changed2, this.contentFlags);
        return kotlin.Unit.INSTANCE;
    }
}
