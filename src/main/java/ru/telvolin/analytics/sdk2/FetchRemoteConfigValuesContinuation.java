/*
 * Records the state of ChunkedMessageSender.sendRequest while it suspends. Only the label and the
 * resumed value need saving, because no other locals outlive the suspension.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.network.repository.NetworkRepositoryImpl", f = "NetworkRepositoryImpl.kt", l = { 154 }, m = "fetchRemoteConfigValues")
public final class FetchRemoteConfigValuesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    // The sender that invokeSuspend calls back into; fixed when the frame is built.
    public final ChunkedMessageSender repository;

    public FetchRemoteConfigValuesContinuation(ChunkedMessageSender chunkedMessageSender, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = chunkedMessageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, sendRequest sees a resumed frame and continues from result.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendRequest(null, null, null, this);
    }
}
