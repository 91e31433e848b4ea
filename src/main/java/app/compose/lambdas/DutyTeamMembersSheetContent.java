/*
 * Draws the duty team members bottom sheet from its view model's teamMembers flow, showing loading
 * while the collected value is null. It uses the same restart-group pattern as the schedule sheet
 * but passes no list state. Its remembered row lambda, a DutySheetRows built with argument 1, is
 * rebuilt when either the collected State or this fragment instance has changed.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import pages.bottomSheet.BottomSheetScrollableContentKtKt;
import pages.forms.ViewModelComposeFragment;

import viewmodels.duty.DutyTeamMembersBottomSheetViewModel;

public final class DutyTeamMembersSheetContent extends ViewModelComposeFragment {

    @Override
    public final void FragmentContent(Composer composer, int flags) {
        Composer composer2 = composer.startRestartGroup(-1735302775);
        // Record whether this instance changed since the last composition.
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composer2.changed(this) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        boolean invalid = false;
        if (!composer2.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1735302775, dirty, -1, "pages.duty.DutyTeamMembersBottomSheet.FragmentContent (DutyTeamMembersBottomSheet.kt:23)");
            }
            State team = SnapshotStateKt.collectAsState(((DutyTeamMembersBottomSheetViewModel) getViewModel()).teamMembers, null, composer2, 0, 1);
            boolean loading = team.getValue() == null;
            boolean stateChanged = composer2.changed(team);
            // thisFlags keeps bits 1 to 3. A value of 4 means the caller reported this instance as
            // changed, so the remembered lambda is rebuilt even when the State is the same.
            int thisFlags = dirty & 14;
            if (stateChanged | (thisFlags == 4)) {
                invalid = true;
            }
            Object content = composer2.rememberedValue();
            // The non-short-circuit | evaluates both sides. The Empty marker shows the slot has
            // never been filled, which is the first composition.
            if (invalid | (content == Composer.Companion.getEmpty())) {
                content = new DutySheetRows(team, 1);
                composer2.updateRememberedValue(content);
            }
            // The defaults mask 124 = 4+8+16+32+64 covers bits 2 to 6: the null list state, the
            // false and the three nulls. The sheet therefore uses its own defaults for all of
            // them.
            BottomSheetScrollableContentKtKt.BottomSheetScrollableContentImpl(this, loading, null, false, null, null, null, (kotlin.jvm.functions.Function1) content, composer2, thisFlags, 124);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Same restart registration as the schedule sheet: the runtime re-enters
            // FragmentContent with bit 0 set, which forces the body to run.
            endRestartGroup.updateScope((Composer c, Integer i) -> { FragmentContent(c, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return kotlin.Unit.INSTANCE; });
        }
    }

    public DutyTeamMembersSheetContent(kotlin.jvm.functions.Function0 node) {
        super(node);
    }
}
