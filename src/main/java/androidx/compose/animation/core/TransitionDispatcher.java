/*
 * Binds a Transition to a no-argument NodeFactory callback. invoke passes it to Transition.c when
 * the index is 0 and to Transition.d for any other index.
 */
package androidx.compose.animation.core;

import functions.NodeFactory;

public final class TransitionDispatcher implements NodeFactory {
    public final int caseIndex;
    public final Transition transition;

    public TransitionDispatcher(Transition transition, int caseIndex) {
        this.caseIndex = caseIndex;
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return Transition.c(this.transition);
            default:
                return Transition.d(this.transition);
        }
    }
}
