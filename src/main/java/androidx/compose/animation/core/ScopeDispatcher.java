/*
 * Holds one LambdaHolder and, on invoke, hands it with the incoming argument to one of two
 * SuspendAnimationKt helpers. Both are cast to the types that the chosen index requires.
 */
package androidx.compose.animation.core;

import lang.LambdaHolder;

import functions.SuspendFunction2;
import functions.ValueCallback2;

public final class ScopeDispatcher implements ValueCallback2 {
    public final int caseIndex;
    /**
     * Must be a SuspendFunction2 for index 0 and a ValueCallback2 for any other index. A mismatch
     * throws ClassCastException inside invoke, not in the constructor.
     */
    public final LambdaHolder source;

    public ScopeDispatcher(LambdaHolder lambdaHolder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = lambdaHolder;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                return SuspendAnimationKt.h((SuspendFunction2) this.source, (AnimationScope) value);
            default:
                return SuspendAnimationKt.e((Long) value, (ValueCallback2) this.source);
        }
    }
}
