/*
 * Suspension frame for EasterEggViewModel.handleEvent, carrying a WebViewCallbackData in L$0
 * alongside the label and result. On resume, invokeSuspend stores the outcome, flags the label and
 * calls handleEvent again with this frame.
 */
package app.easteregg;

import app.files.model.WebViewCallbackData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.easterEgg.EasterEggViewModel;

public final class EasterEggStepContinuation extends ContinuationImpl {
   public WebViewCallbackData L$0;
   public int label;
   public Object result;
   public final EasterEggViewModel viewModel;

   public EasterEggStepContinuation(EasterEggViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.handleEvent(null, this);
   }
}
