/*
 * Effect body that ignores its argument. Each call launches a TokenRequestCoroutine on the IO
 * dispatcher in the given scope, passing every constructor value plus the scope itself. It then
 * returns a FocusRequester2 built from the provider right away, without waiting for the launched
 * work.
 */
package app.compose.ext

import balloon.BalloonAlignment
import app.ui.TokenRequestCoroutine
import pages.easterEgg.FocusRequester2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.balloon.BalloonState

/** Effect body that launches the background work on IO and returns its cleanup result. */
class CoroutineLauncher(
    private val scope: CoroutineScope,
    private val key: String,
    private val provider: ContentLambda,
    private val data: BalloonState,
    private val delay: Long,
    private val handler: BalloonAlignment,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        scope.launch(Dispatchers.IO, block = TokenRequestCoroutine(key, provider, data, delay, scope, handler, null))
        return FocusRequester2(provider, 5)
    }
}
