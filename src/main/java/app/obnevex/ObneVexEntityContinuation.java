/*
 * Suspension frame for ObneVexEntityViewModel.onStart, which takes only the continuation. On
 * resume it stores the outcome, marks the label as resuming and calls onStart again with this
 * frame.
 */
package app.obnevex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.obneVex.ObneVexEntityViewModel;

public final class ObneVexEntityContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ObneVexEntityViewModel viewModel;

   public ObneVexEntityContinuation(ObneVexEntityViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.onStart(this);
   }
}
