/*
 * Holds one shared composable lambda, built at class load around a new a_2 made with argument 22.
 */
package pages.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FirstComposable {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-2053616823, false, new kotlinx.coroutines.a_2(22));
}
