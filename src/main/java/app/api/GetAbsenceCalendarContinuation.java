/*
 * Carries result, label and an int field savedInt for ApiClient2.getAbsenceCalendar; invokeSuspend
 * stores the resumed value and re-enters getAbsenceCalendar with a null String, 0 and this object.
 */
package app.api;

public final class GetAbsenceCalendarContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int savedInt;
   public Object result;
   public int label;
   public final ApiClient2 client;

   public GetAbsenceCalendarContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getAbsenceCalendar((String)null, 0, this);
   }
}
