/*
 * Draws the duty schedule bottom sheet from its view model's schedule flow. FragmentContent
 * collects that flow as Compose state, treats a null value as still loading, and remembers a lazy
 * list scroll position. It then hands a row-building lambda and those values to the shared
 * scrollable bottom sheet. The row lambda is rebuilt only when the collected State object changes.
 * The restart group lets the runtime skip the body when nothing changed and re-run it later
 * through the registered scope.
 */
package app.compose.lambdas;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import pages.bottomSheet.BottomSheetScrollableContentKtKt;
import pages.forms.ViewModelComposeFragment;

import viewmodels.duty.DutyScheduleBottomSheetViewModel;

public final class DutyScheduleSheetContent extends ViewModelComposeFragment {

    @Override
    public final void FragmentContent(Composer composer, int flags) {
        Composer composer2 = composer.startRestartGroup(9931807);
        // Record whether this instance changed since the last composition.
        int dirty;
        // With flags 0 and an unchanged instance, dirty becomes 2, so (dirty & 3) != 2 is false in
        // the check below and the body can be skipped.
        if ((flags & 6) == 0) {
            dirty = (composer2.changed(this) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        // The body is skipped only when parameters are unchanged and bit 0 is clear; the restart
        // lambda below sets bit 0 before calling back in.
        if (!composer2.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(9931807, dirty, -1, "pages.duty.DutyScheduleBottomSheet.FragmentContent (DutyScheduleBottomSheet.kt:26)");
            }
            State scheduleItems = SnapshotStateKt.collectAsState(((DutyScheduleBottomSheetViewModel) getViewModel()).schedule, null, composer2, 0, 1);
            // Loading is derived rather than stored: it is true whenever the collected value is
            // null and turns false once a non-null schedule is collected.
            boolean loading = scheduleItems.getValue() == null;
            LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, composer2, 0, 3);
            boolean changed = composer2.changed(scheduleItems);
            Object content = composer2.rememberedValue();
            // The row builder captures the State object, not its value. It needs rebuilding only
            // when a different State instance appears, or on first composition, when the slot
            // still holds the Empty marker.
            if (changed || content == Composer.Companion.getEmpty()) {
                content = new DutySheetRows(scheduleItems, 0);
                composer2.updateRememberedValue(content);
            }
            // dirty & 14 forwards just this instance's change bits. The defaults mask 120 =
            // 8+16+32+64 marks bits 3 to 6, the false and the three nulls, as not supplied.
            BottomSheetScrollableContentKtKt.BottomSheetScrollableContentImpl(this, loading, listState, false, null, null, null, (kotlin.jvm.functions.Function1) content, composer2, dirty & 14, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers how to run this body again on its own: the runtime calls the lambda with a
            // fresh composer, and it re-enters FragmentContent with bit 0 set.
            endRestartGroup.updateScope((Composer c, Integer i) -> { FragmentContent(c, RecomposeScopeImplKt.updateChangedFlags(flags | 1)); return kotlin.Unit.INSTANCE; });
        }
    }

    public DutyScheduleSheetContent(kotlin.jvm.functions.Function0 node) {
        super(node);
    }
}
