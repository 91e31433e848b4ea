/*
 * Holds two shared composable lambdas built at class load with tracking turned off. One has a j_2
 * body and the other a BackgroundType body, each built with its own integer.
 */
package pages.ims;

import androidx.compose.foundation.text.contextmenu.internal.j_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.BackgroundType;

public abstract class ToolbarLambdas {
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(-2129347788, false, new j_2(10));
    public static final ComposableLambda secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-1703678975, false, new BackgroundType(25));
}
