/*
 * Replays one of three composables that take a single long and the composer. Kind 0 calls the duty
 * schedule day indicator, kind 1 calls SmallDot, and any other kind calls
 * SecureCodeComponents.circleView. Each branch casts its arguments, sets bit 0 of the saved change
 * mask, passes it through updateChangedFlags and returns Unit.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import calendar.SmallDotKt;

import kotlin.Unit;

import pages.auth.SecureCodeComponents;

public final class LongValueComposable implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final long value;
    public final int changedFlags;

    /**
     * Constructor order is (flags, kind, value), with the long last; new LongValueComposable(0, 1,
     * v) replays SmallDot with v.
     */
    public LongValueComposable(int flags, int kind, long value) {
        this.kind = kind;

        this.changedFlags = flags;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObject, Object intValue) {
        int localFlags;
        switch (this.kind) {

            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DutyScheduleScreenKt.DayIndicator(this.value, composer, localFlags);
                return Unit.INSTANCE;

            case 1:
                // getClass() here and intValue() in the other branches both only guard against a
                // non-Integer or null argument.
                composer = (Composer) composerObject;
                ((Integer) intValue).getClass();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SmallDotKt.SmallDot(this.value, composer, localFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerObject;
                ((Integer) intValue).intValue();
                localFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SecureCodeComponents.circleView(this.value, composer, localFlags);
                return Unit.INSTANCE;
        }
    }
}
