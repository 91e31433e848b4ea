/*
 * Resume frame for the static ConnectionHandle.initDensity, which takes the handle explicitly,
 * keeping the activity, Density and another local between suspensions; invokeSuspend records the
 * result, flags label's sign bit and re-enters initDensity with this frame.
 */
package app.ui;

import activities.MainActivity;
import androidx.compose.ui.unit.Density;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitDensityContinuation extends ContinuationImpl {
    public Object L$0;
    public MainActivity L$1;
    public Density L$2;
    public androidx.fragment.app.n0_2 L$3;
    public int label;
    public final ConnectionHandle this$0;

    public InitDensityContinuation(ConnectionHandle connectionHandle, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = connectionHandle;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return ConnectionHandle.initDensity(this.this$0, null, this);
    }
}
