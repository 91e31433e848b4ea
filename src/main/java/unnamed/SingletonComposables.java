/*
 * Creates one shared, untracked ComposableLambda at class load, keyed by a fixed integer and
 * wrapping ComposeLambdaDispatcher(0).
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingletonComposables {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-749014662, false, new ComposeLambdaDispatcher(0));
}
