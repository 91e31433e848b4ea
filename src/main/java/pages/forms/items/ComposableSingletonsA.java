/*
 * Holds one ComposableLambda, created once at class initialization from
 * ComposableLambdaRouter(11); it is untracked, since the second argument is false.
 */
package pages.forms.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.ComposableLambdaRouter;

public abstract class ComposableSingletonsA {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1831768475, false, new ComposableLambdaRouter(11));
}
