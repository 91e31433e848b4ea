/*
 * Holds two more shared composable lambdas, each created once at class load. Each comes from an
 * integer key, false for tracking, and a body object from j_2 or ComposableLambdaDispatcher.
 */
package pages.approvals;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat2.ComposableLambdaDispatcher;

public abstract class ApprovalsComposables2
{
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1961443820, false, new androidx.compose.foundation.text.contextmenu.internal.j_2(20));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1267245405, false, new ComposableLambdaDispatcher(28));
}
