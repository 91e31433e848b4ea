/*
 * Holds two composable lambdas created once when the class loads. Each pairs a fixed key with a
 * ComposableLambdaDispatcher, and false marks it as not tracked.
 */
package pages.ppinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat2.ComposableLambdaDispatcher;

public abstract class PairComposables {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-770907319, false, new ComposableLambdaDispatcher(7));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1351031648, false, new ComposableLambdaDispatcher(8));
}
