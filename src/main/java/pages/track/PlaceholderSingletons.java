/*
 * Keeps one composable lambda with a fixed key and false as the tracked argument. It is built
 * once, when the class is initialised, from ComposeLambda with argument 13.
 */
package pages.track;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.veltaLix.ComposeLambda;

public abstract class PlaceholderSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(2021616768, false,
            new ComposeLambda(13));
}
