/*
 * Maps an action code to a no-argument callback on a ServiceDeskViewModel. Codes 0, 1 and 2 launch
 * the same ServiceDeskSuspendTask, with trailing argument 4, through BaseViewModel.launch. Code 3
 * clears the search state directly. Any other code starts a task with trailing argument 7 through
 * BackgroundLauncher.launchOnIo rather than through the view model.
 */
package pages.servicedesk;

import app.servicedesk.ServiceDeskSuspendTask;
import app.state.BackgroundLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewmodels.base.BaseViewModel;
import viewmodels.servicedesk.ServiceDeskViewModel;

public final class ViewModelAction implements Function0 {
   public final int actionId;
   public final ServiceDeskViewModel viewModel;

   public ViewModelAction(final ServiceDeskViewModel viewModel, final int kind) {
      this.actionId = kind;
      this.viewModel = viewModel;
   }

   public final Object invoke() {
      switch(this.actionId) {
         case 0:
            ServiceDeskViewModel model = this.viewModel;
            BaseViewModel.launch(model, new ServiceDeskSuspendTask(model, null, 4));
            break;
         case 1:
            model = this.viewModel;
            BaseViewModel.launch(model, new ServiceDeskSuspendTask(model, null, 4));
            break;
         case 2:
            model = this.viewModel;
            BaseViewModel.launch(model, new ServiceDeskSuspendTask(model, null, 4));
            break;
         case 3:
            model = this.viewModel;
            // Resets the query to an empty string and then sets isLoading to false, without
            // starting a coroutine.
            model.searchQuery.setValue("");
            model.isLoading.setValue(Boolean.FALSE);
            break;
         default:
            BackgroundLauncher.launchOnIo(new ServiceDeskSuspendTask(this.viewModel, null, 7));
      }

      return Unit.INSTANCE;
   }
}
