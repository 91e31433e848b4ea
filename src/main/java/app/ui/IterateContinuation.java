/*
 * Frame for AccountRepository.loadAccounts that holds an iterator, a collection, an index, a count
 * and a total between suspensions. Resuming re-enters loadAccounts through the access$ bridge with
 * the owner and this frame.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IterateContinuation extends ContinuationImpl {
   public int total;
   public final AccountRepository owner;
   public int count;
   public int index;
   public AccountRepository manager;
   public Iterator iterator;
   public Collection collection;
   public int resumeLabel;
   public java.lang.Object result;


   public IterateContinuation(AccountRepository owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // Bit 31 marks the resume, e.g. 5 | MIN_VALUE is 0x80000005.
      this.resumeLabel |= Integer.MIN_VALUE;
      return AccountRepository.access$loadAccounts(this.owner, this);
   }
}
