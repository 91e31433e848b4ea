/*
 * Suspension frame for ObneVexViewModel.fetchAll, with an extra ObneVexViewModel reference in
 * previous besides the one it resumes. invokeSuspend saves the outcome and calls fetchAll again
 * with itself.
 */
package app.obnevex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.obneVex.ObneVexViewModel;

public final class ObneVexLoadContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public ObneVexViewModel previous;
   public final ObneVexViewModel viewModel;

   public ObneVexLoadContinuation(ObneVexViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.fetchAll(null, this);
   }
}
