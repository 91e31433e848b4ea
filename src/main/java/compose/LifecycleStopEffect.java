/*
 * When a lifecycle stop or dispose occurs, switches off the callback object it holds, with the
 * kind of object chosen by $id.
 */
package compose;

import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;

import d.f0_2;
import f.b_2;

public final class LifecycleStopEffect implements LifecycleStopOrDisposeEffectResult {
    public final int $id;
    public final b_2 $this_onStopOrDispose;

    public LifecycleStopEffect(LifecycleStartStopEffectScope lifecycleStartStopEffectScope, b_2 callback, int n) {
        this.$id = n;
        this.$this_onStopOrDispose = callback;
    }

    @Override
    public final void runStopOrDisposeEffect() {
        // For $id 0 the callback must be a BroadcastRegistration: setEnabled(false) is called on
        // its b field and f(false) on its c field. Any other $id casts it to ProgressChannelHolder
        // and calls setActive(false). A callback of the wrong type throws ClassCastException.
        switch (this.$id) {
            case 0: {
                BroadcastRegistration broadcastRegistration = (BroadcastRegistration)this.$this_onStopOrDispose;
                ((f0_2)broadcastRegistration.b).setEnabled(false);
                ((f.a_2)broadcastRegistration.c).f(false);
                return;
            }
            default: 
        }
        ((ProgressChannelHolder)this.$this_onStopOrDispose).setActive(false);
    }
}
