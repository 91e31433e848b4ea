/*
 * Compose disposable effect result whose dispose reverses a setting on AppContext's current
 * activity, chosen by which: 0 does nothing, 2 clears the MainActivity listener, and 1 and any
 * other value clear window flag 128. The activity is read when dispose runs, not when the object
 * is built.
 */
package pages.easterEgg;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import activities.MainActivity;

import androidx.compose.runtime.DisposableEffectResult;

import app.ui.AppContext;

public final class WindowFlagsEffect implements DisposableEffectResult {
   public final int which;

   public WindowFlagsEffect(int which) {
      this.which = which;
   }

   private final void noOp() {
   }

   @Override
   public final void dispose() {
      switch(this.which) {
      case 0:
         break;
      case 1: {
         Context context = AppContext.context;
         Activity activity = AppContext.activity;
         // Does nothing when no activity is current or it has no window, so disposing after the
         // activity is gone is harmless.
         if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
               // 128 is the keep-screen-on window flag.
               window.clearFlags(128);
            }
         }
         break;
      }
      case 2: {
         Context context = AppContext.context;
         MainActivity activity = AppContext.activity;
         if (activity != null) {
            // Dropping the reference lets whatever listener object was set no longer be reached
            // through the activity.
            activity.listener = null;
         }
         return;
      }
      default: {
         Context context = AppContext.context;
         Activity activity = AppContext.activity;
         if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
               window.clearFlags(128);
            }
         }
         return;
      }
      }
   }
}
