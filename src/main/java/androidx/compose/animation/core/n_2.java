/*
 * Holds a Transition and a case number and, when invoked with a DisposableEffectScope, passes both
 * to one of two TransitionKt functions and returns that function's result.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

/** Disposable-effect callback for a {@link Transition}; {@code a} selects which effect runs. */
public final class n_2 implements sj.ValueCallback2 {
    /**
     * Case 0 calls TransitionKt.e. Every other value, including negatives, calls TransitionKt.g.
     */
    public final int a;
    public final Transition b;

    public n_2(Transition transition, int caseId) {
        this.a = caseId;
        this.b = transition;
    }

    /**
     * obj must be a DisposableEffectScope; another type throws ClassCastException, while null
     * passes the cast and is forwarded.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                Transition transition = this.b;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope)obj;
                return TransitionKt.e(transition, disposableEffectScope);
            default:
                Transition transition2 = this.b;
                DisposableEffectScope disposableEffectScope2 = (DisposableEffectScope)obj;
                return TransitionKt.g(transition2, disposableEffectScope2);
        }
    }
}
