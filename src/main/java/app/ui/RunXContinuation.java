/*
 * Resume frame for TaskService.runTask; invokeSuspend keeps the result in L$0, flags label's sign
 * bit and calls runTask again with a null argument.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunXContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final TaskService this$0;

    public RunXContinuation(TaskService taskService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = taskService;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runTask(null, this);
    }
}
