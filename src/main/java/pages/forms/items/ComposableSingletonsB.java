/*
 * Holds two shared ComposableLambda instances, created once at class initialization from
 * ComposableLambdaRouter ids 12 and 13. Both are untracked, since each second argument is false.
 */
package pages.forms.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tasks2.ComposableLambdaRouter;

public abstract class ComposableSingletonsB {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1274215748, false, new ComposableLambdaRouter(12));
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1165005860, false, new ComposableLambdaRouter(13));
}
