/*
 * Holds the suspended state of an emit call on an ApiModel collector. On resumption it stores the
 * incoming result and calls emit again with itself.
 */
package app.camera2;

import forms.ApiModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CameraEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiModel collector;

    public CameraEmitContinuation(ApiModel apiModel, Continuation continuation) {
        super(continuation);
        this.collector = apiModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, which the called emit can
        // test. The value argument is null because the resumed state comes from this object.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
