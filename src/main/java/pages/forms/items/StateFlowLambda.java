/*
 * Replays one FormCounterKt.formCounter call with its captured margins, padding, title, bounds,
 * enabled flow and enablement callback, using the Composer handed to invoke.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import kotlinx.coroutines.flow.StateFlow;

import functions.SuspendFunction2;
import functions.ValueCallback2;

public final class StateFlowLambda implements SuspendFunction2 {
    public final StateFlow $enabled;
    public final float $horizontalMargins;
    public final float $horizontalPadding;
    /**
     * Upper bound, stored and passed after $min. The two share a type, so their positions in the
     * constructor must not be swapped.
     */
    public final int $max;
    public final int $min;
    public final ValueCallback2 $onEnablementChanged;
    public final String $title;
    public final float $verticalMargins;
    public final int $$changed;

    /**
     * Parameters follow formCounter's order; the final int is the caller's changed flags.
     */
    public StateFlowLambda(float horizontalMargins, float verticalMargins, float horizontalPadding, String title, int min, int max, StateFlow enabled, ValueCallback2 onEnablementChanged, int changed) {
        this.$horizontalMargins = horizontalMargins;
        this.$verticalMargins = verticalMargins;
        this.$horizontalPadding = horizontalPadding;
        this.$title = title;
        this.$min = min;
        this.$max = max;
        this.$enabled = enabled;
        this.$onEnablementChanged = onEnablementChanged;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // With changed equal to 16 the call gets updateChangedFlags(17), the force bit added.
        FormCounterKt.formCounter(this.$horizontalMargins, this.$verticalMargins, this.$horizontalPadding, this.$title, this.$min, this.$max, this.$enabled, this.$onEnablementChanged, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
