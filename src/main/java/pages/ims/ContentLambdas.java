/*
 * Holds two composable lambdas that are built once when the class loads and shared by every use.
 * Each is made with composableLambdaInstance, using a fixed integer key, tracking turned off, and
 * a BackgroundType body.
 */
package pages.ims;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.BackgroundType;

public abstract class ContentLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(342153582, false, new BackgroundType(18));
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-292127131, false, new BackgroundType(19));
}
