/*
 * Adapts a SeekableTransitionState into a one-argument ValueCallback2. Each call unboxes the
 * incoming Long and passes the state plus that long to one of two SeekableTransitionState helpers,
 * picked by the fixed index.
 */
package androidx.compose.animation.core;

import functions.ValueCallback2;

public final class LongArgDispatcher implements ValueCallback2 {
    public final int caseIndex;
    public final SeekableTransitionState seekableTransitionState;

    public LongArgDispatcher(SeekableTransitionState seekableTransitionState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.seekableTransitionState = seekableTransitionState;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 selects c, and any other value selects b.
        switch (this.caseIndex) {
            case 0:
                // The argument must be a non-null Long. Any other type fails the cast, and null
                // fails on unboxing.
                return SeekableTransitionState.c(this.seekableTransitionState, ((Long) value).longValue());
            default:
                return SeekableTransitionState.b(this.seekableTransitionState, ((Long) value).longValue());
        }
    }
}
