package authenticator

import app.ui.CallerIdUpdater
import app.ui.CallerIdUpdater.Companion.updateIfCallerEnabled
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator
import viewmodels.callerid.CallerIdViewModel

/**
 * Request bodies that screens run through the service locator, chosen by [kind]. Kinds whose
 * screens are not in the build yet are added with them.
 */
class AvatarLoadAction(
    private val target: Any?,
    private val second: Any?,
    private val third: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    constructor(target: Any?, continuation: Continuation<*>?, kind: Int) : this(target, null, null, continuation, kind)

    /** The locator for the screens' kinds; the coroutine scope for the caller window's (14). */
    override suspend fun invoke(param: Any?) {
        when (kind) {
            // The caller-ID screen's refresh: loading while the locator's caller-ID service checks
            // that it may update its directory (the call-screening role is held).
            9 -> {
                val locator = param as ServiceLocator
                val model = target as CallerIdViewModel
                // The locator's caller-ID slot is filled once CallerIdManager is in the build.
                val callerId = runCatching { locator.callerId }.getOrNull() as? CallerIdUpdater ?: return
                model.loadingState.value = true
                try {
                    callerId.updateIfCallerEnabled()
                } finally {
                    model.loadingState.value = false
                }
            }
            // The caller window's image: its file comes from CallerIdProvider.fetchCallerIdentityImage, which is
            // out of the build (Coil's disk cache under shrunk names), so the window keeps its image shimmer.
            14 -> Unit
            else -> throw IllegalStateException("AvatarLoadAction kind $kind")
        }
    }
}
