/*
 * Restart lambda that reruns FirefightingScreens.rootDuration with a stored summary and label.
 * Both branches of the variant switch do the same work, so the variant value does not change the
 * result.
 */
package pages.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.firefighting.FirefightingProductSummaryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int variant;
    public final FirefightingProductSummaryModel summary;
    public final String label;
    public final int changed;

    /**
     * The parameter order is summary, label, changed, variant; changed comes before variant.
     */
    public RecomposeLambda(FirefightingProductSummaryModel firefightingProductSummaryModel, String str, int changed, int variant) {
        this.variant = variant;
        this.summary = firefightingProductSummaryModel;
        this.label = str;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on so the replayed call recomposes; the Integer argument is
                // unboxed but not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FirefightingScreens.rootDuration(this.summary, this.label, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int defaultChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FirefightingScreens.rootDuration(this.summary, this.label, defaultComposer, defaultChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
