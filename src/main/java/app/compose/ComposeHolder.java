/*
 * Holds one shared composable lambda, created once at class load, whose body is the
 * SkipGroupContent singleton.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeHolder {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1383398439, false, SkipGroupContent.INSTANCE);
}
