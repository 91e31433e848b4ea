package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Keeps the state of sendRemoteConfigRequest across its single suspension point.
 */
@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.network.datasources.NetworkDataSourceImpl",
   f = "NetworkDataSourceImpl.kt",
   l = {181},
   m = "sendRemoteConfigRequest"
)
public final class SendRemoteConfigRequestContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final NetworkDataSourceImpl repository;

   public SendRemoteConfigRequestContinuation(NetworkDataSourceImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters with all three arguments null and this continuation.
      return this.repository.sendRemoteConfigRequest(null, null, null, this);
   }
}
