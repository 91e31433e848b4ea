/*
 * Carries the suspended state of InstallReferrerRepositoryImpl.getInstallation, which can suspend
 * at several points; label tells it which point to resume from. The state, list and otherList
 * fields keep values across those suspensions. invokeSuspend records the resumed result, marks a
 * resumption through label's sign bit, and re-enters getInstallation with this object.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.install.repository.InstallReferrerRepositoryImpl",
   f = "InstallReferrerRepositoryImpl.kt",
   l = {62, 63, 64, 65, 66},
   m = "getInstallation"
)
public final class GetInstallationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object state;
   public List list;
   public List otherList;
   public Object result;
   public int label;
   public final InstallReferrerRepositoryImpl owner;

   public GetInstallationContinuation(InstallReferrerRepositoryImpl owner, kotlin.coroutines.Continuation completion) {
	   super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getInstallation(this);
   }
}
