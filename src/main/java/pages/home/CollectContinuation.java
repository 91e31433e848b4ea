/*
 * Holds the paused state of an OperatorCollector.emit call, which is the value it resumed with and
 * a label, so emit can carry on from where it stopped once the coroutine resumes.
 */
package pages.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.OperatorCollector;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public final OperatorCollector collector;
    public int label;

    public CollectContinuation(OperatorCollector operatorCollector, Continuation continuation) {
        super(continuation);
        this.collector = operatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering emit with this continuation and a null
        // value; under the Kotlin state-machine convention, that bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
