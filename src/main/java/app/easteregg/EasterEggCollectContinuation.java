/*
 * Suspension frame for EasterEggViewModel.reveal, which takes only the continuation. On resume it
 * stores the outcome in result, flags the label as resuming and calls reveal again with this
 * frame.
 */
package app.easteregg;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.easterEgg.EasterEggViewModel;

public final class EasterEggCollectContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final EasterEggViewModel viewModel;

   public EasterEggCollectContinuation(EasterEggViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.reveal(this);
   }
}
