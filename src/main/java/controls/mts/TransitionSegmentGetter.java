/*
 * Supplier that reads the transition's segment at each invoke, so callers get the current segment
 * rather than one captured earlier.
 */
package controls.mts;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TransitionSegmentGetter implements Function0 {

    @Override
    public final Object invoke() {

        Transition transition = this.transition;
        Object obj = transition.getSegment();
        return obj;
    }

    public final Transition transition;

    public TransitionSegmentGetter(Transition transition) {
        this.transition = transition;
    }
}
