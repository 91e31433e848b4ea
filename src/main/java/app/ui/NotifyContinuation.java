/*
 * Frame for AccountRepository.processMessage, the widest frame in this set. It keeps title,
 * subtitle and body strings, two lists, a params map, three two-argument handlers and a
 * NotificationRow across suspensions.
 */
package app.ui;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import app.db.queries.NotificationRow;

public final class NotifyContinuation extends ContinuationImpl {
   public String body;
   public List entries;
   public Function2 firstHandler;
   public Function2 secondHandler;
   public Function2 thirdHandler;
   public NotificationRow codeHolder;
   public final AccountRepository owner;
   public java.lang.Object result;
   public int resumeLabel;
   public Map params;
   public List items;
   public String title;
   public String subtitle;


   public NotifyContinuation(AccountRepository owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // Sets only the sign bit, so the step in the low bits survives.
      this.resumeLabel |= Integer.MIN_VALUE;
      // Resumes processMessage with eight null arguments and this frame as the ninth.
      return this.owner.processMessage(null, null, null, null, null, null, null, null, this);
   }
}
