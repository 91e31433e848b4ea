/*
 * Stores an untyped target and, on each invoke, casts it to the type the fixed index expects. It
 * then passes the target to one of two helpers.
 */
package androidx.compose.animation.core;

import kotlinx.coroutines.CoroutineScope;

import functions.NodeFactory;

public final class ZeroArgDispatcher implements NodeFactory {
    public final int caseIndex;
    /**
     * Must be a CoroutineScope when the index is 0 and a SeekableTransitionState otherwise. A
     * mismatch throws ClassCastException inside invoke, not at construction.
     */
    public final Object target;

    public ZeroArgDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return InfiniteTransition$run$1$1.b((CoroutineScope) this.target);
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.target);
        }
    }
}
