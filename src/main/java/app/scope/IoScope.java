/*
 * A process-wide scope on the IO dispatcher whose job is NonCancellable, so cancelling the scope
 * does not stop the coroutines launched in it.
 */
package app.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;

import app.blocks.AboutAppRefreshBlock;

public final class IoScope implements AboutAppRefreshBlock {

  public static final CoroutineScope SCOPE = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(NonCancellable.INSTANCE));
}
