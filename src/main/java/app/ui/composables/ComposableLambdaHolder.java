/*
 * Keeps one shared composable lambda, created at class load with a fixed key and tracking turned
 * off.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {

    public final static ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1305913776, false,
            new kotlinx.coroutines.a_2(5));
}
