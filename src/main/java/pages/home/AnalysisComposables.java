/*
 * Builds one shared composable lambda when the class initializes, so every reader of the field
 * gets the same instance.
 */
package pages.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import controls.mts.LambdaInvoker;

/** Holds a composable lambda singleton. */
public abstract class AnalysisComposables {

    public static final ComposableLambda analysisLambda =
            ComposableLambdaKt.composableLambdaInstance(-1154995081, false,
                    new LambdaInvoker(10));
}
