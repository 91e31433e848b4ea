/*
 * Resume hook for DeviceActionsManager.requestPermission: invokeSuspend stores the delivered value
 * and calls requestPermission again with this object. action, flag, next, step and pendingAction
 * are not set here and are left to requestPermission.
 */
package app.ui;

import bg.CaptureSource;
import bg.CaptureStep;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class GStateContinuation extends ContinuationImpl {
    public CaptureStep action;
    public boolean flag;
    public Object result;
    public int label;
    public CaptureSource next;
    public Function1 step;
    public CaptureStep pendingAction;
    public final DeviceActionsManager this$0;

    public GStateContinuation(DeviceActionsManager instance, ContinuationImpl continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resume.
        this.label |= Integer.MIN_VALUE;
        return this$0.requestPermission(null, false, null, this);
    }
}
