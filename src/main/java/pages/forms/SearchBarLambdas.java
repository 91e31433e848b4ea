/*
 * Holds a single shared ComposableLambda, created once when the class loads, with a fixed key,
 * tracked set to false and a ComposableLambdaRouter block.
 */
package pages.forms;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.ComposableLambdaRouter;

public abstract class SearchBarLambdas {
    public static final ComposableLambda searchBarLambda = ComposableLambdaKt.composableLambdaInstance(1153370243, false, new ComposableLambdaRouter(9));
}
