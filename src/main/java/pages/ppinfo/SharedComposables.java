/*
 * Holds one composable lambda created once when the class loads. It pairs a fixed key with a
 * ComposableLambdaDispatcher and is not tracked.
 */
package pages.ppinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat2.ComposableLambdaDispatcher;

public abstract class SharedComposables {
    public static final ComposableLambda sharedLambda = ComposableLambdaKt.composableLambdaInstance(998309135, false, new ComposableLambdaDispatcher(5));
}
