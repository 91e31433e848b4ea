/*
 * No-argument callback that writes a fixed value into a MutableIntState: 0 for variant 0 and 1 for
 * any other variant.
 */
package pages.home;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntStateSetter implements Function0 {
    public final int variant;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Each call overwrites the state with the same constant, so calling it repeatedly
                // gives the same result.
                this.state.setIntValue(0);
                return Unit.INSTANCE;
            default:
                this.state.setIntValue(1);
                return Unit.INSTANCE;
        }
    }
}
