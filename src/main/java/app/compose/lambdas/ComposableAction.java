/*
 * Replays a month-switch button composable with a captured int and callback. Kind 0 calls the duty
 * schedule version and any other kind calls the team absence version. Both receive the saved
 * change mask with bit 0 forced and passed through updateChangedFlags.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import pages.searchUser.UserTeamAbsenceScreenKt;

public final class ComposableAction implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final int index;
    public final kotlin.jvm.functions.Function0 callback;
    public final int changedFlags;

    public ComposableAction(int value, kotlin.jvm.functions.Function0 node, int flags, int kind) {
        this.kind = kind;

        this.index = value;
        this.callback = node;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object intValue) {
        int localFlags;
        // The argument casts run once before the switch, so a wrongly typed or null argument fails
        // the same way for both kinds, before any button is emitted.
        Composer composer = (Composer) composerObject;
        ((Integer) intValue).intValue();
        switch (this.kind) {


            case 0:
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DutyScheduleScreenKt.MonthSwitchButton(this.index, this.callback, composer, localFlags);
                return Unit.INSTANCE;
            default:
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserTeamAbsenceScreenKt.MonthSwitchButton(this.index, this.callback, composer, localFlags);
                return Unit.INSTANCE;

        }
    }
}
