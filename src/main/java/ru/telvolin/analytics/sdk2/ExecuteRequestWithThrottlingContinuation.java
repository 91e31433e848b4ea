/*
 * Keeps the suspended state of RequestThrottler.executeRequestWithThrottling, including a long
 * value and a Function0 block. When resumed, it re-enters that method with itself as the
 * continuation.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.network.blockerrequest.RequestExecutorImpl",
        f = "RequestExecutorImpl.kt",
        l = {70, 77, 88},
        m = "executeRequestWithThrottling-0E7RQCE"
)
public final class ExecuteRequestWithThrottlingContinuation<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object request;
    public Object result;
    public RequestThrottler throttler;
    public long J$0;
    public kotlin.jvm.functions.Function0 L$1;
    public int label;
    // This is the owner that each resume is routed to; the throttler field above is separate saved
    // state.
    public final RequestThrottler executor;

    public ExecuteRequestWithThrottlingContinuation(RequestThrottler executor, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // The method returns either a raw value or COROUTINE_SUSPENDED. The suspension marker must
        // pass back unwrapped, so the coroutine machinery still sees that the call is suspended.
        Object obj = this.executor.executeRequestWithThrottling(null, null, this);
        // a finished call is handed back wrapped as a result
        return obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new dj.o_2(obj);
    }
}
