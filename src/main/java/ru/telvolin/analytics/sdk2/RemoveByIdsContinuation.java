/*
 * Resume frame for EcommerceEventsRepositoryImpl.removeByIds. invokeSuspend saves the resume
 * value, sets the top bit of label and re-enters removeByIds with a null id list and itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.repositories.EcommerceEventsRepositoryImpl", f = "EcommerceEventsRepositoryImpl.kt", l = {146}, m = "removeByIds")
public final class RemoveByIdsContinuation extends ContinuationImpl {

    public int label;
    public final EcommerceEventsRepositoryImpl repository;
    public Object result;

    public RemoveByIdsContinuation(EcommerceEventsRepositoryImpl ecommerceEventsRepositoryImpl, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.repository = ecommerceEventsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 3 becomes -2147483645, with the low bits still 3.
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeByIds(null, this);
    }
}
