/*
 * Holds one shared composable lambda, created once at class load with tracking off and a
 * LambdaInvoker of kind 0 as its body.
 */
package controls.mts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {

    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(1498106871, false, new LambdaInvoker(0));
}
