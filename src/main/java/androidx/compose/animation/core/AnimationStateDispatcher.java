/*
 * Wraps one AnimationState as a no-argument NodeFactory callback. Its invoke passes the state to
 * one of two SuspendAnimationKt helpers, chosen by the index fixed at construction.
 */
package androidx.compose.animation.core;

import functions.NodeFactory;

public final class AnimationStateDispatcher implements NodeFactory {
    public final int caseIndex;
    public final AnimationState animationState;

    public AnimationStateDispatcher(int caseIndex, AnimationState animationState) {
        this.caseIndex = caseIndex;
        this.animationState = animationState;
    }

    @Override
    public final Object invoke() {
        // Only index 0 selects d. Every other value, negative ones included, falls through to j.
        switch (this.caseIndex) {
            case 0:
                return SuspendAnimationKt.d(this.animationState);
            default:
                return SuspendAnimationKt.j(this.animationState);
        }
    }
}
