/*
 * Holds nine composable lambdas for the track entity screens, each created once when the class is
 * initialised and then shared. Each wraps a lambda class built with an integer argument.
 * ComposeLambda takes 14 through 18 here, while 11, 12 and 13 are used by ComposableSingletons,
 * TrackScreenSingletons and PlaceholderSingletons.
 */
package pages.track;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.actions2.ScreenComposableLambda5;

import pages.servicedesk.ComposableLambda2;

import pages.veltaLix.ComposeLambda;

public abstract class TrackEntitySingletons {
    /**
     * Each key is a fixed literal and is passed with false as the tracked argument.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-429885916, false,
            new ComposeLambda(14));
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(476365245, false,
            new ComposeLambda(15));
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(382525751, false,
            new ComposableLambda2(29));
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-1323662890, false,
            new ComposeLambda(16));
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(-895282349, false,
            new ComposeLambda(17));
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(-375781397, false,
            new ComposeLambda(18));
    /**
     * ScreenComposableLambda5 is built with 4 and 5 here; TrackScreenSingletons uses it with 3.
     */
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(644045631, false,
            new ScreenComposableLambda5(4));
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(1042261800, false,
            new ScreenComposableLambda5(5));
    /**
     * ComposableLambdaSingleton is the only wrapped class here from the same package, and it is
     * built with argument 0.
     */
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(1796475149, false,
            new ComposableLambdaSingleton(0));
}
