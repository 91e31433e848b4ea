/*
 * A Function2 that restarts one of two composables with a saved enabled flag, content lambda and
 * changed flags. $id chooses the target: 0 calls ExecutorUtils.Content, and any other value calls
 * ShimmerOverlay.OverlayContent. Both branches return Unit.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import effects.ExecutorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.shimmer.ShimmerOverlay;

public final class ComposableWrapper
implements Function2 {
    public final Function2 $content;
    public final boolean $enabled;
    public final int $$changed;
    public final int $id;

    /**
     * Arguments come in enabled, content, changed, id order.
     */
    public ComposableWrapper(boolean bl, Function2 content, int n, int n2) {
        this.$id = n2;
        this.$enabled = bl;
        this.$content = content;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$id) {
            case 0: {
                Composer composer = (Composer)object;
                ((Number)object2).intValue();
                int n = this.$$changed;
                // Sets bit 0 of the saved $$changed before passing it through updateChangedFlags.
                // For example, a saved 4 becomes 5.
                int n2 = RecomposeScopeImplKt.updateChangedFlags(n | 1);
                ExecutorUtils.Content(this.$enabled, this.$content, composer, n2);
                break;
            }
            default: {
                Composer composer = (Composer)object;
                ((Number)object2).intValue();
                int n = this.$$changed;
                int n2 = RecomposeScopeImplKt.updateChangedFlags(n | 1);
                ShimmerOverlay.OverlayContent(this.$enabled, this.$content, composer, n2);
            }
        }
        return Unit.INSTANCE;
    }
}
