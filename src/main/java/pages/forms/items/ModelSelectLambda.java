/*
 * Replays FormAttributeCell.ExpandableLink with a captured model, two booleans and two flag words,
 * using the Composer passed to invoke.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.forms.FormEntityAttributeModel;

import core.Unit;

import functions.SuspendFunction2;

public final class ModelSelectLambda implements SuspendFunction2 {
    public final FormEntityAttributeModel $attrModel;
    public final boolean $docs;
    public final boolean $enabled;
    public final int $$changed;
    /**
     * Passed to ExpandableLink exactly as stored; only $$changed is ORed with 1 and run through
     * updateChangedFlags.
     */
    public final int $$default;

    public ModelSelectLambda(FormEntityAttributeModel attrModel, boolean enabled, boolean docs, int changed, int defaultFlags) {
        this.$attrModel = attrModel;
        this.$enabled = enabled;
        this.$docs = docs;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Example: changed 0 and default 2 reach ExpandableLink as updateChangedFlags(1) and 2.
        FormAttributeCell.ExpandableLink(this.$attrModel, this.$enabled, this.$docs, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
