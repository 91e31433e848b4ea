/*
 * Holds the suspended state of an ErrorEmitter send. On each resume it re-enters sendErrorBatch
 * with null arguments and this object, so all state comes from here. The errors field holds a
 * value the callee keeps between suspensions.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.ErrorEmitterImpl", f = "ErrorEmitterImpl.kt", l = {218, 220}, m = "sendErrors")
public final class SendErrorsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ErrorEmitter this_;
    public Object errors;
    public Object result;
    public final ErrorEmitter this_outer;

    public SendErrorsContinuation(ErrorEmitter errorEmitterImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this_outer = errorEmitterImpl;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this_outer.sendErrorBatch(null, null, this);
    }
}
