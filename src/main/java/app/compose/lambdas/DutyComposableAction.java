/*
 * Replays DutyScheduleScreenKt.Day with four captured arguments and the composer, setting bit 0 of
 * the saved change mask and passing it through updateChangedFlags. Both switch branches make the
 * identical call, so the kind value does not change what is drawn. The casts of the composer and
 * Integer arguments still fail on wrong types or a null Integer.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import chat.ChatStatus;

import dates.BirthDate;

import kotlin.Unit;

import uistate.DutyScheduleState;

public final class DutyComposableAction implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final ChatStatus model;
    public final BirthDate state;
    public final DutyScheduleState viewState;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedFlags;

    /**
     * The four model arguments are stored and later passed in exactly the order Day takes them.
     * Only kind is dropped, and flags is rewritten before use.
     */
    public DutyComposableAction(ChatStatus value, BirthDate state, DutyScheduleState node, kotlin.jvm.functions.Function0 onDismiss, int flags, int kind) {
        this.kind = kind;

        this.model = value;
        this.state = state;
        this.viewState = node;
        this.onDismiss = onDismiss;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object intValue) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DutyScheduleScreenKt.Day(this.model, this.state, this.viewState, this.onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DutyScheduleScreenKt.Day(this.model, this.state, this.viewState, this.onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
