/*
 * Carries the suspended state of OperatorCollector.emit. On resume it stores the result and
 * re-enters emit on the same emitter.
 */
package firefighting.jobs;

import app.chat.OperatorCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MapContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final OperatorCollector emitter;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Emit is re-entered with a null value and this object, and the sign bit of label marks
        // the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }

    public MapContinuation2(OperatorCollector operatorCollector, Continuation continuation) {
        super(continuation);
        this.emitter = operatorCollector;
    }
}
