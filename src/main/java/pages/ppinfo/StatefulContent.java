/*
 * Draws one of three product chart composables for a stored ObservabilityProductChartResponse.
 * Variant 0 draws Header, variant 1 draws ChartContent, and any other value draws DetailsButton.
 * The composer cast and the unboxing of changedArg happen once before the switch. Each branch then
 * derives its flags from the stored changedFlags.
 */
package pages.ppinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import observability2.ObservabilityProductChartResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatefulContent implements Function2 {
    public final int variant;
    public final ObservabilityProductChartResponse response;
    public final int changedFlags;

    public StatefulContent(ObservabilityProductChartResponse response, int changedFlags, int variant) {
        this.variant = variant;
        this.response = response;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                {
                    // Sets bit 1 of the stored flags. For example, 2 becomes 3 before
                    // updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PPInfoProductScreenKt.Header(this.response, composer, updateChangedFlags);
                    break;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PPInfoProductScreenKt.ChartContent(this.response, composer, updateChangedFlags);
                    break;
                }
            // Catches every variant except 0 and 1, so any unexpected value draws DetailsButton.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PPInfoProductScreenKt.DetailsButton(this.response, composer, updateChangedFlags);
                    break;
                }
        }

        return Unit.INSTANCE;
    }
}
