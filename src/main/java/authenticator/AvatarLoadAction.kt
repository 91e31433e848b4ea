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
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (ServiceLocator) -> Unit {

    override suspend fun invoke(locator: ServiceLocator) {
        when (kind) {
            // The caller-ID screen's refresh: loading while the locator's caller-ID service checks
            // that it may update its directory (the call-screening role is held).
            9 -> {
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
            else -> throw IllegalStateException("AvatarLoadAction kind $kind")
        }
    }
}
