/*
 * Replays one of several list-taking composables, chosen by $$r8$classId, with the captured list
 * and changed flags. The targets are FormTwoColumnAttributeCard, renderFiles,
 * ListItemRenderer.render, ProductInfoLabels, ProductBadges and AbsenceLegend, so each creator
 * picks its target by passing the matching id.
 */
package pages.forms.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import java.util.List;

import pages.home.views.ListItemRenderer;
import pages.ppinfo.PPInfoProductCardKt;
import pages.ppinfo.PPInfoProductScreenKt;
import pages.searchUser.UserAbsenceCalendarScreenKt;

import functions.SuspendFunction2;

public final class ListComposableLambda implements SuspendFunction2 {

    /**
     * Fixed at construction and used to select the switch branch. An id's meaning is shared
     * between this switch and every place that creates the lambda.
     */
    public final int $$r8$classId;
    public final List $list;
    public final int $$changed;

    /**
     * Arguments come in the order list, changed, id, while the fields are set id first. Swapping
     * changed and id compiles, since both are int.
     */
    public ListComposableLambda(List list, int changed, int classId) {
        this.$$r8$classId = classId;
        this.$list = list;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts composerArg, casts changedArg to Number without using it, and returns
        // Unit. None of them reads the list itself.
        switch (this.$$r8$classId) {
            // Ids 0 and 1 call into this package; ids 2 to 5 reach other packages.
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FormAttributeCellGroup.FormTwoColumnAttributeCard(this.$list, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FormAttributeFileCellKt.renderFiles(this.$list, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Example: new ListComposableLambda(items, 0, 2) reaches ListItemRenderer.render
                // with updateChangedFlags(1).
                ListItemRenderer.render(this.$list, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoProductCardKt.ProductInfoLabels(this.$list, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PPInfoProductScreenKt.ProductBadges(this.$list, composer5, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Id 5 and the default both call AbsenceLegend, so any id of 5 or more, and any
            // negative id, reaches the same function.
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserAbsenceCalendarScreenKt.AbsenceLegend(this.$list, composer6, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserAbsenceCalendarScreenKt.AbsenceLegend(this.$list, composer7, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
