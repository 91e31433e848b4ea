/*
 * Holds two shared composable lambdas built once at class initialization, each around a different
 * invoker type.
 */
package pages.home;

import androidx.compose.foundation.text.contextmenu.internal.j_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.ComposableLambdaRouter;

/**
 * Holds two composable lambda singletons.
 */
public abstract class TextComposables {

    /**
     * Wraps j_2 constructed with argument 9.
     */
    public static final ComposableLambda textLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1833131804,
                    false,
                    new j_2(9));

    /**
     * Wraps a ComposableLambdaRouter with argument 16, the same router type the list-item lambda
     * uses.
     */
    public static final ComposableLambda textSecondLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -874114881,
                    false,
                    new ComposableLambdaRouter(16));
}
