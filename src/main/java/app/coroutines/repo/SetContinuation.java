/*
 * Holds the suspended state of HubConnection.awaitHandshake: an AppHelper, a KSerializer, the
 * resume result and the label. When the coroutine resumes it calls awaitHandshake with itself.
 */
package app.coroutines.repo;

import app.misc.AppHelper;
import app.misc.HubConnection;

import kotlinx.serialization.KSerializer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetContinuation extends ContinuationImpl {
    public AppHelper helper;
    public KSerializer serializer;
    public final HubConnection source;
    public Object result;
    public int label;

    public SetContinuation(HubConnection hubConnection, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.source = hubConnection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, awaitHandshake resumes from the stored label rather than starting
        // anew.
        this.label |= Integer.MIN_VALUE;
        return this.source.awaitHandshake(this);
    }
}
