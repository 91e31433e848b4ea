/*
 * Holds one untracked composable lambda, created once at class initialisation, that wraps body 18
 * of pages.servicedesk.ComposableLambda2.
 */
package pages.bottomSheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import pages.servicedesk.ComposableLambda2;

public abstract class FormLambdas {
    public static final ComposableLambda formLambda = ComposableLambdaKt.composableLambdaInstance(-1164619556, false, new ComposableLambda2(18));
}
