/*
 * Restarts a disclosureChevron call during recomposition with the visibility, modifier, tint and
 * flags captured from the first call.
 */
package pages.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class PainterWithModifierRecomposer implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final Modifier modifier;
    public final long iconTint;
    public final int changedFlags;
    /**
     * Default-argument flags forwarded as they are, without the adjustment applied to the change
     * flags.
     */
    public final int contentFlags;

    public PainterWithModifierRecomposer(boolean visible, Modifier modifier, long iconTint, int changedFlags, int contentFlags) {
        this.visible = visible;
        this.modifier = modifier;
        this.iconTint = iconTint;
        this.changedFlags = changedFlags;
        this.contentFlags = contentFlags;
    }

    @Override
    public final Object invoke(Object changed, Object default_) {
        Composer composer = (Composer) changed;
        ((Integer) default_).getClass();
        // Bit 0 is forced on before the flags are updated, so the restarted chevron executes
        // rather than skips; for example, flags 2 become 3 first.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FirefightingScreens.disclosureChevron(this.visible, this.modifier, this.iconTint, composer, changed2, this.contentFlags);
        return kotlin.Unit.INSTANCE;
    }
}
