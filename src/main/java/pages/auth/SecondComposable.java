/*
 * Holds one shared composable lambda, built when the class loads, whose body is a
 * ComposableLambda2 created with argument 10.
 */
package pages.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SecondComposable {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(486025696, false, new pages.servicedesk.ComposableLambda2(10));
}
