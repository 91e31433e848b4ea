/*
 * Compose disposable effect result that undoes one listener registration when its effect is
 * disposed. The kind chosen at construction decides which types the owner and listener fields hold
 * and which removal call runs, so a mismatched pairing fails with ClassCastException on dispose.
 */
package pages.easterEgg;

import android.hardware.SensorManager;
import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;

import christmas.AccelerometerListener;

import compose.BroadcastRegistration;
import compose.ProgressChannelHolder;

import controls.mts.FocusClearObserver;

import app.compose.ext.GlobalLayoutListener;

import registry.ListenerRegistry;

public final class DisposableListener implements DisposableEffectResult {
   public final Object owner;
   /**
    * 0 is a SensorManager with an AccelerometerListener, 1 a Lifecycle with a FocusClearObserver,
    * 2 and 3 a ListenerRegistry with a BroadcastRegistration or ProgressChannelHolder, and any
    * other value a View with a GlobalLayoutListener.
    */
   public final int kind;
   public final Object listener;

   public DisposableListener(int kind, Object owner, Object listener) {
      this.kind = kind;
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public final void dispose() {
      switch(this.kind) {
      case 0:
         ((SensorManager) this.owner).unregisterListener((AccelerometerListener) this.listener);
         return;
      case 1:
         Lifecycle lifecycle = (Lifecycle) this.owner;
         // Kind 1 alone accepts a null owner and then removes nothing; the other kinds need a
         // non-null owner.
         if (lifecycle != null) {
            lifecycle.removeObserver((FocusClearObserver) this.listener);
         }
         return;
      case 2:
         ((ListenerRegistry) this.owner).remove((BroadcastRegistration) this.listener);
         return;
      case 3:
         ((ListenerRegistry) this.owner).remove((ProgressChannelHolder) this.listener);
         return;
      default:
         ((View) this.owner).getViewTreeObserver().removeOnGlobalLayoutListener((GlobalLayoutListener) this.listener);
         return;
      }
   }
}
