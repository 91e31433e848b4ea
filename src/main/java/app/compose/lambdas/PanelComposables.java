/*
 * Creates four shared composable lambdas once at class load, each under its own fixed key and
 * untracked. Each wraps an instance chosen by an integer argument: ScreenContentLambda 2 and 3 for
 * body and footer, and ComposeLambdaDispatcher 7 for content.
 */
package app.compose.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PanelComposables {

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(406567892, false, new androidx.compose.foundation.text.contextmenu.internal.j_2(4));

    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-1598601017, false, new ScreenContentLambda(2));

    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1246735142, false, new ScreenContentLambda(3));

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1482409933, false, new unnamed.ComposeLambdaDispatcher(7));
}
