/*
 * No-argument callback that passes a value derived from the stored index to a one-argument
 * callback. Kind 0 passes the index minus 1, kind 1 the index plus 1, and any other kind the index
 * itself.
 */
package controls.mts;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallback implements Function0 {

    @Override
    public final Object invoke() {

        if (this.kind == 0) {

            // Example: index 0 with kind 0 passes -1; no range check is made here.
            this.callback.invoke(Integer.valueOf(this.index - 1));
        } else if (this.kind == 1) {

            this.callback.invoke(Integer.valueOf(this.index + 1));
        } else {

            this.callback.invoke(Integer.valueOf(this.index));
        }
        return Unit.INSTANCE;
    }

    public final Function1 callback;

    public final int index;

    public final int kind;

    public IntegerCallback(int index, int i, Function1 valueCallback2) {
        this.kind = i;
        this.index = index;
        this.callback = valueCallback2;
    }
}
