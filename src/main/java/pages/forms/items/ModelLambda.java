/*
 * Replays one composable that takes a FormEntityAttributeModel, chosen by $$r8$classId:
 * FormAttributeCell's Badge or TwoColumnAttributeCell, TrackEntityMergeRequest, or
 * TrackEntityRelation. The model and changed flags are captured at construction and passed back
 * with the Composer handed to invoke.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.forms.FormEntityAttributeModel;

import core.Unit;

import pages.track.TrackEntityDevelopmentKt;
import pages.track.TrackEntityRelationsKt;

import functions.SuspendFunction2;

public final class ModelLambda implements SuspendFunction2 {

    /**
     * Branch selector, fixed for the object's life. Ids 2 and 3 reach the same function, as do 4
     * and every id outside 0 to 4.
     */
    public final int $$r8$classId;
    public final FormEntityAttributeModel $attrModel;
    public final int $$changed;

    /**
     * Takes model, changed, id in that order. Both trailing ints share a type, so swapping them
     * compiles.
     */
    public ModelLambda(FormEntityAttributeModel attrModel, int changed, int classId) {
        this.$$r8$classId = classId;
        this.$attrModel = attrModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch sets bit 0 of the captured flags before updateChangedFlags, so a replay with
        // changed equal to 2 passes updateChangedFlags(3).
        switch (this.$$r8$classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FormAttributeCell.Badge(this.$attrModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FormAttributeCell.TwoColumnAttributeCell(this.$attrModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Ids 2 and 3 produce identical calls; editing one branch leaves the other as it was.
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                TrackEntityDevelopmentKt.TrackEntityMergeRequest(this.$attrModel, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                TrackEntityDevelopmentKt.TrackEntityMergeRequest(this.$attrModel, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                TrackEntityRelationsKt.TrackEntityRelation(this.$attrModel, composer5, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // The default covers id 5 and any other unlisted value, including negatives, and
            // matches branch 4.
            default:
                Composer composer6 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                TrackEntityRelationsKt.TrackEntityRelation(this.$attrModel, composer6, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
