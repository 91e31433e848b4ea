/*
 * Suspension frame for ObneVexWorkDetailsViewModel.fetchPage. invokeSuspend puts the outcome in
 * result, sets the high bit of label so fetchPage knows it is resuming, and re-enters it with this
 * frame.
 */
package app.obnevex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.obneVex.ObneVexWorkDetailsViewModel;

public final class ObneVexWorkDetailsContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ObneVexWorkDetailsViewModel viewModel;

   public ObneVexWorkDetailsContinuation(ObneVexWorkDetailsViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.fetchPage(null, null, this);
   }
}
