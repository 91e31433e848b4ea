/*
 * Keeps the suspended state of ErrorEmitter.sendErrors, which the annotation records as
 * checkAndSendErrors. When the awaited step completes, it re-enters sendErrors with itself.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.emitter.controller.ErrorEmitterImpl",
        f = "ErrorEmitterImpl.kt",
        l = {190, 191, 194, 207},
        m = "checkAndSendErrors"
)
public final class CheckAndSendErrorsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public ErrorEmitter L$0;
    public int I$0;
    public final ErrorEmitter owner;

    public CheckAndSendErrorsContinuation(ErrorEmitter owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit with Integer.MIN_VALUE and leaves the saved step number in the lower
        // bits intact.
        this.label |= -2147483648;
        return this.owner.sendErrors(this);
    }
}
