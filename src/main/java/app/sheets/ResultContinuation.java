/*
 * Continuation record for the static AuthScreen.load that captures no target object. On resumption
 * it keeps the incoming value in result, sets label's sign bit, and re-enters load with null,
 * false and itself.
 */
package app.sheets;

import kotlin.coroutines.Continuation;

import coroutines.ContinuationImpl;

import messaging.network.ExtraStore;

import auth.AuthScreen;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ExtraStore store;
    public boolean enabled;
    public int count;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuthScreen.load(null, false, this);
    }
}
