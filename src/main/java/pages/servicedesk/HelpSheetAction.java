/*
 * Maps an action code to a no-argument callback that starts a HelpBottomSheetCoroutine on the view
 * model held by a HelpBottomSheetFragment, passing the query captured at construction. Codes 0 and
 * 2 use trailing argument 2, and code 1 uses 0. Code 3 and any other code first call
 * CameraPresence.applyTo on the fragment and then use 1.
 */
package pages.servicedesk;

import app.servicedesk.HelpBottomSheetCoroutine;
import camera.CameraPresence;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import viewmodels.base.BaseViewModel;
import viewmodels.servicedesk.ServiceDeskHelpBottomSheetViewModel;

public final class HelpSheetAction implements Function0 {
   public final int actionId;
   public final HelpBottomSheetFragment holder;
   public final String query;

   public HelpSheetAction(final HelpBottomSheetFragment holder, final String query, final int kind) {
      this.actionId = kind;
      this.holder = holder;
      this.query = query;
   }

   /**
    * The view model is read from the holder on each call rather than at construction, so the
    * launch uses whatever that field holds at that moment.
    */
   public final Object invoke() {
      switch(this.actionId) {
         case 0:
            ServiceDeskHelpBottomSheetViewModel viewModel = this.holder.viewModel;
            BaseViewModel.launch(viewModel, new HelpBottomSheetCoroutine(viewModel, this.query, null, 2));
            break;
         case 1:
            viewModel = this.holder.viewModel;
            BaseViewModel.launch(viewModel, new HelpBottomSheetCoroutine(viewModel, this.query, null, 0));
            break;
         case 2:
            viewModel = this.holder.viewModel;
            BaseViewModel.launch(viewModel, new HelpBottomSheetCoroutine(viewModel, this.query, null, 2));
            break;
         case 3:
            // applyTo runs before the launch, so its effect on the fragment comes first.
            HelpBottomSheetFragment fragment = this.holder;
            CameraPresence.applyTo(fragment);
            viewModel = fragment.viewModel;
            BaseViewModel.launch(viewModel, new HelpBottomSheetCoroutine(viewModel, this.query, null, 1));
            break;
         default:
            fragment = this.holder;
            CameraPresence.applyTo(fragment);
            viewModel = fragment.viewModel;
            BaseViewModel.launch(viewModel, new HelpBottomSheetCoroutine(viewModel, this.query, null, 1));
      }

      return Unit.INSTANCE;
   }
}
