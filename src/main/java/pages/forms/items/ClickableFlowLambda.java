/*
 * Stores every argument of one FormDropdown call and, when invoked with a Composer, calls
 * FormDropdown again with those same values, so the call can be replayed later without its caller.
 * The second invoke argument is cast to Number, but its value is not used.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import kotlinx.coroutines.flow.StateFlow;

import functions.NodeFactory;
import functions.SuspendFunction2;

public final class ClickableFlowLambda implements SuspendFunction2 {
    public final NodeFactory $enabled;
    public final float $horizontalPadding;
    public final String $initialValue;
    public final StateFlow $list;
    public final boolean $objs;
    public final float $r;
    public final float $this_apply;
    /**
     * Flags from the original call. Invoke ORs in bit 0, which Compose reads as a force flag,
     * before updateChangedFlags, so 4 becomes 5 and the replay runs instead of being skipped.
     */
    public final int $$changed;

    public ClickableFlowLambda(float r, float thisApply, float horizontalPadding, String initialValue, StateFlow list, boolean objs, NodeFactory enabled, int changed) {
        this.$r = r;
        this.$this_apply = thisApply;
        this.$horizontalPadding = horizontalPadding;
        this.$initialValue = initialValue;
        this.$list = list;
        this.$objs = objs;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Arguments keep the order FormDropdown expects.
        FormDropdown.FormDropdown(this.$r, this.$this_apply, this.$horizontalPadding, this.$initialValue, this.$list, this.$objs, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
