/*
 * Exposes a single composable lambda, created once at class initialization around a LambdaInvoker
 * with argument 11 and reused by all callers.
 */
package pages.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import controls.mts.LambdaInvoker;

/**
 * Holds a composable lambda singleton.
 */
public abstract class ComposableHolder {

    public static final ComposableLambda composable =
            ComposableLambdaKt.composableLambdaInstance(46307373, false,
                    new LambdaInvoker(11));
}
