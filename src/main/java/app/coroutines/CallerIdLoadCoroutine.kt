package app.coroutines

import activities.MainActivity
import android.content.Context
import app.callerid.CallerIdOverlay
import app.model.CallerIdentity
import app.ui.ContactRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import mapping.toRowModel

/**
 * Background work of the caller window chosen by [kind]: 13 is a tap on the window, which opens the caller's
 * profile (the directory's user named as the caller) and hides the window once it opened.
 */
class CallerIdLoadCoroutine(
    private val identity: CallerIdentity,
    private val overlay: CallerIdOverlay,
    private val context: Context,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> {
                val services = MainActivity.services
                val user = (services.userService as ContactRepository)
                    .searchUsers(null, identity.name, null, null).firstOrNull() ?: return
                if (overlay.openUserProfile(services, user.toRowModel())) overlay.hide()
            }
            else -> throw IllegalStateException("CallerIdLoadCoroutine kind $kind")
        }
    }
}
