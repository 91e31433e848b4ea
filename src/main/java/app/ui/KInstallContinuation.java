/*
 * Resume hook for ErrorHandler.runWithRetry: invokeSuspend keeps the delivered value in result and
 * calls runWithRetry again with this object. The fields e, flag, request, session and tier are not
 * written here; they are left to runWithRetry.
 */
package app.ui;

import app.navigation.types.AlertConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import messaging.network.ApiModel;
import kotlin.jvm.functions.Function1;
import unnamed.ErrorHandler;

public final class KInstallContinuation extends ContinuationImpl {
    public Throwable e;
    public boolean flag;
    public Object result;
    public int label;
    public ApiModel request;
    public AlertConfig session;
    public Function1 tier;
    public final ErrorHandler this$0;

    public KInstallContinuation(ErrorHandler instance, Continuation continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return this$0.runWithRetry(null, null, false, null, this);
    }
}
