/*
 * Holds two composable lambdas that are created once, when the class is initialised, and are
 * shared by every use.
 */
package pages.callerid;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.servicedesk.ComposableLambda2;

import pages.veltaLix.ComposeLambda;

public abstract class ComposableSingletons {
    /**
     * Each key is a fixed literal passed with false as the tracked argument, and each wrapped
     * lambda is built with its own integer argument.
     */
    public static final ComposableLambda contentA = ComposableLambdaKt.composableLambdaInstance(-1671577363, false,
            new ComposeLambda(11));
    public static final ComposableLambda contentB = ComposableLambdaKt.composableLambdaInstance(-537264010, false,
            new ComposableLambda2(28));
}
