/*
 * Suspension frame for ObneVexViewModel.fetchPage, holding two int fields, I$0 and I$1, along with
 * label and result. Resuming stores the outcome and re-enters fetchPage with this frame.
 */
package app.obnevex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.obneVex.ObneVexViewModel;

public final class ObneVexViewModelContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int label;
   public Object result;
   public final ObneVexViewModel model;

   public ObneVexViewModelContinuation(ObneVexViewModel model, ContinuationImpl completion) {
      super(completion);
      this.model = model;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.model.fetchPage(null, null, this);
   }
}
