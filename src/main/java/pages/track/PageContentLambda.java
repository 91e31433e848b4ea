/*
 * Compose callback that renders one track entity section for a captured
 * FormEntityAttributeGroupModel. Kinds 0 and 1 render TrackEntityDevelopment, while 2 and every
 * other value render TrackEntityRelations.
 */
package pages.track;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

import app.forms.FormEntityAttributeGroupModel;

public final class PageContentLambda implements n_2 {
    /**
     * Only 0, 1 and 2 have their own cases; for example kind 5 falls to default and behaves like
     * 2.
     */
    public final int kind;
    /**
     * Passed unchanged to whichever section function the kind picks.
     */
    public final FormEntityAttributeGroupModel viewState;
    public final int changedFlags;

    public PageContentLambda(FormEntityAttributeGroupModel groupModel, int changedFlags, int kind) {
        this.kind = kind;
        this.viewState = groupModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Composer composer1 = (Composer) composer;
        ((Integer) flags).intValue();
        switch (kind) {
            case 0: {
                // Each case ORs bit 0 into the captured flags before updateChangedFlags; the
                // second invoke argument is unboxed, but the captured flags are used in its place.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityDevelopmentKt.TrackEntityDevelopment(viewState, composer1, updateChangedFlags);
                break;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityDevelopmentKt.TrackEntityDevelopment(viewState, composer1, updateChangedFlags);
                break;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityRelationsKt.TrackEntityRelations(viewState, composer1, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TrackEntityRelationsKt.TrackEntityRelations(viewState, composer1, updateChangedFlags);
                break;
            }
        }
        return c0_2.a;
    }
}
