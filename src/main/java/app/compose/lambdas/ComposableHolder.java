/*
 * Holds one shared composable lambda, built once at class load under a fixed key, untracked, and
 * wrapping dispatcher 8.
 */
package app.compose.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1071072907, false, new unnamed.ComposeLambdaDispatcher(8));

}
