/*
 * Holds the state of TaggedHolder.withKeyLock while it is suspended: the mutex, the owner and two
 * saved values. This lets the call continue from where it stopped.
 */
package app.cache.event;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.TaggedHolder;

public final class LockContinuation extends ContinuationImpl {

    public final TaggedHolder lock;
    public Object result;
    public int label;
    public Mutex mutex;
    public TaggedHolder owner;
    public Object first;
    public Object second;

    public LockContinuation(TaggedHolder lock, ContinuationImpl continuation) {
        super(continuation);
        this.lock = lock;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        this.result = v;
        // Setting the sign bit of label lets withKeyLock recognize this object as its own resumed
        // state rather than as a new caller continuation.
        this.label |= Integer.MIN_VALUE;
        return this.lock.withKeyLock(null, null, this);
    }
}
