/*
 * Carries the suspended state of an ErrorEmitter completion step. On each resume it re-enters
 * logSendStats with four null arguments and this object. The five List fields give the callee room
 * for lists it must keep across suspension points, and label and result record the resume point
 * and outcome.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.emitter.controller.ErrorEmitterImpl", f = "ErrorEmitterImpl.kt", l = {248, 250, 258}, m = "sendErrorsOnComplete")
public final class SendErrorsOnCompleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List secondList;
    public List firstList;
    public List fourthList;
    public List fifthList;
    public int label;
    public Object result;
    public List thirdList;
    public ErrorEmitter this_;

    public final ErrorEmitter this_outer;

    public SendErrorsOnCompleteContinuation(ErrorEmitter errorEmitterImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this_outer = errorEmitterImpl;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resume so logSendStats reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this_outer.logSendStats(null, null, null, null, this);
    }
}
