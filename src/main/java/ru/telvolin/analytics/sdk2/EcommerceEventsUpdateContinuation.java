package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Frame for update (insertList). It saves no locals because nothing after its single suspension needs
 * earlier values.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.EcommerceEventsRepositoryImpl", f = "EcommerceEventsRepositoryImpl.kt", l = {118}, m = "update")
public final class EcommerceEventsUpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EcommerceEventsRepositoryImpl this$0;

    public EcommerceEventsUpdateContinuation(EcommerceEventsRepositoryImpl ecommerceEventsRepositoryImpl, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = ecommerceEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells insertList that this continuation is its own frame, not a caller's.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insertList((List) null, this);
    }
}
