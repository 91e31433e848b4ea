/*
 * Holds two composable lambdas for the track screen, each with a fixed key and false as the
 * tracked argument. They are built once, when the class is initialised, from
 * ScreenComposableLambda5 with argument 3 and from ComposeLambda with argument 12.
 */
package pages.track;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.actions2.ScreenComposableLambda5;

import pages.veltaLix.ComposeLambda;

public abstract class TrackScreenSingletons {
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(1685084537, false,
            new ScreenComposableLambda5(3));
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(1619789556, false,
            new ComposeLambda(12));
}
