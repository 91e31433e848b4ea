/*
 * Undoes one of two disposable effects when disposed: kind 0 detaches a lifecycle observer from an
 * activity and tells its view model it has disappeared, and any other kind resets a Boolean state
 * to false and unregisters a sensor listener.
 */
package app.tasks2;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import androidx.lifecycle.LifecycleObserver;

import viewmodels.base.BaseViewModel;

public final class ObserverSensorDisposer implements DisposableEffectResult {
    public final int kind;
    /**
     * owner, listener and target are untyped; their real types depend on kind, and a mismatch
     * makes dispose fail with ClassCastException.
     */
    public final Object owner;
    public final Object listener;
    public final Object target;

    public ObserverSensorDisposer(Object owner, Object listener, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            default: {
                MutableState mutableState =
                        (MutableState) this.target;
                Boolean falseValue = Boolean.FALSE;
                mutableState.setValue(falseValue);
                ((SensorManager) this.owner).unregisterListener(
                        (SensorEventListener) this.listener
                );
                return;
            }
            case 0: 
        }

        BaseActivity baseActivity = (BaseActivity) this.owner;
        LifecycleObserver observer = (LifecycleObserver) this.listener;
        BaseViewModel baseViewModel = (BaseViewModel) this.target;
        baseActivity.getLifecycle().removeObserver(observer);
        baseViewModel.onDisappear();
    }
}
