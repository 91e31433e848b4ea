/*
 * Two-argument callback that writes its first Float argument into a MutableFloatState and ignores
 * the second. Both kinds do the same write. The kind only chooses which other class's width
 * constant is read into an unused local first.
 */
package controls.mts;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;

import pages.authenticator.AuthenticatorScreenKt;

import kotlin.jvm.functions.Function2;

public final class FloatStateSetter implements Function2 {

    @Override
    public final Object invoke(Object o, Object o1) {

        MutableFloatState mutableFloatState = this.state;
        // A null or non-Float argument throws here, before the state changes.
        float value = (Float) o;
        ((Float) o1).floatValue();

        if (this.kind != 0) {

            float f = AuthenticatorScreenKt.deleteIconWidth;
            mutableFloatState.setFloatValue(value);
            return Unit.INSTANCE;
        } else {

            float f2 = SwipeActionsBoxKt.actionWidth;
            mutableFloatState.setFloatValue(value);
            return Unit.INSTANCE;
        }
    }

    public final int kind;

    public final androidx.compose.runtime.MutableFloatState state;

    public FloatStateSetter(androidx.compose.runtime.MutableFloatState mutableFloatState, int i) {
        this.kind = i;
        this.state = mutableFloatState;
    }
}
