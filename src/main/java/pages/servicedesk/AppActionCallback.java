/*
 * Turns an action code into a no-argument callback on a ServiceDeskApplicationViewModel: code 1
 * launches a ServiceDeskApplicationCoroutine through BaseViewModel.launch, and every other code
 * calls refreshIfNeeded.
 */
package pages.servicedesk;

import app.servicedesk.ServiceDeskApplicationCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewmodels.base.BaseViewModel;
import viewmodels.servicedesk.ServiceDeskApplicationViewModel;

public final class AppActionCallback implements Function0 {
   public final int actionId;
   public final ServiceDeskApplicationViewModel model;

   public AppActionCallback(final ServiceDeskApplicationViewModel model, final int kind) {
      this.actionId = kind;
      this.model = model;
   }

   /**
    * Case 0 and the default branch make the same refresh call, so an unknown code such as 5 falls
    * back to refreshing; the result is always Unit.
    */
   public final Object invoke() {
      switch(this.actionId) {
         case 0:
            this.model.refreshIfNeeded();
            break;
         case 1:
            ServiceDeskApplicationViewModel viewModel = this.model;
            BaseViewModel.launch(viewModel, new ServiceDeskApplicationCoroutine(viewModel, null, 1));
            break;
         default:
            this.model.refreshIfNeeded();
      }

      return Unit.INSTANCE;
   }
}
