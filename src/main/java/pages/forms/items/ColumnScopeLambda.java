/*
 * Captures a ColumnScope receiver and the rest of one FormButton call, then replays that call
 * against whatever Composer invoke receives and returns Unit. Nothing is computed here: the
 * captured values go back unchanged, in FormButton's parameter order.
 */
package pages.forms.items;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import functions.NodeFactory;
import functions.SuspendFunction2;

public final class ColumnScopeLambda implements SuspendFunction2 {
    /**
     * Receiver of the original call, passed as FormButton's first argument so the replay runs in
     * the same ColumnScope.
     */
    public final ColumnScope $$this$FormButton;
    public final boolean $enabled;
    public final float $horizontalMargins;
    public final float $horizontalPadding;
    public final NodeFactory $onClick;
    public final String $title;
    public final float $verticalMargins;
    public final MutableStateFlow $visible;
    public final int $$changed;
    /**
     * A boolean, passed as is after $enabled; unlike $$changed it never goes through
     * updateChangedFlags.
     */
    public final boolean $$default;

    /**
     * Constructor order differs from field declaration order but matches the call in invoke, and
     * that is the order to keep when adding a parameter.
     */
    public ColumnScopeLambda(ColumnScope columnScope, float verticalMargins, float horizontalMargins, float horizontalPadding, MutableStateFlow visible, String title, NodeFactory onClick, boolean enabled, boolean defaultValue, int changed) {
        this.$$this$FormButton = columnScope;
        this.$verticalMargins = verticalMargins;
        this.$horizontalMargins = horizontalMargins;
        this.$horizontalPadding = horizontalPadding;
        this.$visible = visible;
        this.$title = title;
        this.$onClick = onClick;
        this.$enabled = enabled;
        this.$$default = defaultValue;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // ORing 1 into $$changed sets the force bit, so with changed equal to 0 the replay passes
        // updateChangedFlags(1).
        FormButtonKt.FormButton(this.$$this$FormButton, this.$verticalMargins, this.$horizontalMargins, this.$horizontalPadding, this.$visible, this.$title, this.$onClick, this.$enabled, this.$$default, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
