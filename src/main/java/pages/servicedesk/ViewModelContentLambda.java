/*
 * Re-runs a composable that takes only a ServiceDeskViewModel: mode 0 calls
 * ServiceDeskScreenKt.ServiceDeskScreen and any other mode calls TopBar.
 */
package pages.servicedesk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import viewmodels.servicedesk.ServiceDeskViewModel;

public final class ViewModelContentLambda implements Function2 {
   public final int mode;
   public final ServiceDeskViewModel model;
   public final int changedFlags;

   public ViewModelContentLambda(final ServiceDeskViewModel model, final int changedFlags, final int mode) {
      this.mode = mode;
      this.model = model;
      this.changedFlags = changedFlags;
   }

   /**
    * The composer is cast from the first argument, and the changed Integer is unboxed but unused.
    * The flags passed on come from the captured changedFlags with bit 0 set, so 6 becomes
    * updateChangedFlags(7).
    */
   public final Object invoke(Object composer, Object changed) {
      ((Integer)changed).intValue();
      int updatedFlags;
      switch(this.mode) {
         case 0:
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskScreenKt.ServiceDeskScreen(this.model, (Composer)composer, updatedFlags);
            break;
         default:
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskScreenKt.TopBar(this.model, (Composer)composer, updatedFlags);
      }

      return Unit.INSTANCE;
   }
}
