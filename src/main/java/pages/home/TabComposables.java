/*
 * Holds two shared composable lambdas, each created once at class initialization around a
 * LambdaInvoker.
 */
package pages.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import controls.mts.LambdaInvoker;

/**
 * Holds two composable lambda singletons.
 */
public abstract class TabComposables {

    public static final ComposableLambda tabLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1677288241,
                    false,
                    new LambdaInvoker(8));

    /**
     * Built from argument 9; each field passes its own fixed key, so the two lambdas stay
     * distinct.
     */
    public static final ComposableLambda selectedTabLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1765734239,
                    false,
                    new LambdaInvoker(9));
}
