/*
 * Holds one untracked composable lambda, built once at class initialisation, that wraps body 3 of
 * pages.veltaLix.ComposeLambda.
 */
package pages.bottomSheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.veltaLix.ComposeLambda;

public abstract class SheetLambdas {
    public static final ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(-765177598, false, new ComposeLambda(3));
}
