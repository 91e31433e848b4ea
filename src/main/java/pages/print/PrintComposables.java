/*
 * Creates two shared composable lambda instances at class initialization, each backed by a
 * ComposableLambdaDispatcher of its own kind (9 and 10) under a fixed key, so every use refers to
 * these same objects.
 */
package pages.print;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat2.ComposableLambdaDispatcher;

public abstract class PrintComposables {

    public static final ComposableLambda printScreenLambda;

    public static final ComposableLambda printSectionLambda;


    static {
        printScreenLambda = ComposableLambdaKt.composableLambdaInstance(
            -642567372, false, new ComposableLambdaDispatcher(9)
        );
        printSectionLambda = ComposableLambdaKt.composableLambdaInstance(
            49946027, false, new ComposableLambdaDispatcher(10)
        );
    }
}
