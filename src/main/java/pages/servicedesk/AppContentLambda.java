/*
 * Re-runs one of five composables from ServiceDeskApplicationScreenKt, chosen by mode, with a
 * captured ApplicationComplexModel and ServiceDeskApplicationViewModel. Instances act as
 * Function2(composer, changed) blocks. The composer argument is used as given, but the incoming
 * changed value is ignored. Instead, the captured changedFlags, with bit 0 set and then passed
 * through RecomposeScopeImplKt.updateChangedFlags, are handed on.
 */
package pages.servicedesk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import servicedesk2.ApplicationComplexModel;
import viewmodels.servicedesk.ServiceDeskApplicationViewModel;

public final class AppContentLambda implements Function2 {
   public final int mode;
   public final ApplicationComplexModel state;
   public final ServiceDeskApplicationViewModel model;
   /**
    * Flags from the original call, reused unchanged on every invocation.
    */
   public final int changedFlags;

   public AppContentLambda(final ApplicationComplexModel state, final ServiceDeskApplicationViewModel model, final int changedFlags, final int mode) {
      this.mode = mode;
      this.state = state;
      this.model = model;
      this.changedFlags = changedFlags;
   }

   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      ((Integer)changed).intValue();
      int updatedFlags;
      // Modes 0 to 3 select Subscribers, CreatedInfo, Files and Description; any other mode, such
      // as 7, renders StateDescription.
      switch(this.mode) {
         case 0:
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskApplicationScreenKt.Subscribers(this.state, this.model, composer, updatedFlags);
            break;
         case 1:
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskApplicationScreenKt.CreatedInfo(this.state, this.model, composer, updatedFlags);
            break;
         case 2:
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskApplicationScreenKt.Files(this.state, this.model, composer, updatedFlags);
            break;
         case 3:
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskApplicationScreenKt.Description(this.state, this.model, composer, updatedFlags);
            break;
         default:
            updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ServiceDeskApplicationScreenKt.StateDescription(this.state, this.model, composer, updatedFlags);
      }

      return Unit.INSTANCE;
   }
}
