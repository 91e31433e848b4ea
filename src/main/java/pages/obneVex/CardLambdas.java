/*
 * Holds a single untracked composable lambda, created at class initialisation, that wraps body 4
 * of pages.veltaLix.ComposeLambda.
 */
package pages.obneVex;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.veltaLix.ComposeLambda;

public abstract class CardLambdas {
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(421604669, false, new ComposeLambda(4));
}
