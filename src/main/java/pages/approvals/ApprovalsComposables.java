/*
 * Creates four composable lambdas once when the class loads and keeps them in static fields, so
 * every use shares one instance. Each is built with an integer key, false for tracking, and a body
 * object from a_2 or ComposableLambdaDispatcher.
 */
package pages.approvals;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat2.ComposableLambdaDispatcher;

public abstract class ApprovalsComposables
{
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1974910380, false, new kotlinx.coroutines.a_2(7));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(370264561, false, new kotlinx.coroutines.a_2(8));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1310142000, false, new kotlinx.coroutines.a_2(9));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-866403207, false, new ComposableLambdaDispatcher(27));
}
