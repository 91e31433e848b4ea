/*
 * Creates one composable lambda at class initialization, wrapping a ComposableLambdaRouter built
 * with argument 15, and shares that instance with every caller.
 */
package pages.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.ComposableLambdaRouter;

/**
 * Holds a composable lambda singleton.
 */
public abstract class ListItemComposables {

    public static final ComposableLambda listItemLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -700808021,
                    false,
                    new ComposableLambdaRouter(15));
}
