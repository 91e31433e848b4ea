package ru.telvolin.analytics.sdk2;

/**
 * Saved state of executeRequestWithThrottling. Keeps the request, the throttler, a long and L$1
 * across its three suspension points.
 */
@jj.e_2(
        c = "ru.telvolin.analytics.sdk2.network.blockerrequest.RequestExecutorImpl",
        f = "RequestExecutorImpl.kt",
        l = {70, 77, 88},
        m = "executeRequestWithThrottling-0E7RQCE"
)
public final class ExecuteRequestWithThrottlingContinuation<T> extends jj.c_2 {
    public Object request;
    public Object result;
    public RequestThrottler throttler;
    public long J$0;
    public sj.a_2 L$1;
    public int label;
    public final RequestThrottler executor;

    public ExecuteRequestWithThrottlingContinuation(RequestThrottler executor, jj.c_2 continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption; the null arguments are placeholders.
        this.label |= -2147483648;
        // The suspended marker passes through unchanged so that the caller suspends too. Any other
        // value is a finished call.
        Object obj = this.executor.executeRequestWithThrottling(null, null, this);
        // a finished call is handed back wrapped as a result
        return obj == ij.a_2.COROUTINE_SUSPENDED ? obj : new dj.o_2(obj);
    }
}
