/*
 * Creates four shared composable lambdas once at class load, laid out like the panel set. These
 * use ScreenContentLambda 0 and 1 for body and footer and ComposeLambdaDispatcher 6 for content,
 * each under its own fixed key.
 */
package app.compose.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SheetComposables {

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-554939747, false, new androidx.compose.foundation.text.contextmenu.internal.j_2(3));

    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1247604368, false, new ScreenContentLambda(0));

    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(928769007, false, new ScreenContentLambda(1));

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1344063652, false, new unnamed.ComposeLambdaDispatcher(6));
}
