/*
 * Runs a deferred callback picked by callbackType, casting the three untyped slots to the types
 * that branch expects. Type 10 passes the overlay, context and caller identity to a coroutine
 * started through the background IO launcher, and every other type throws IllegalStateException.
 */
package app.parse

import android.content.Context
import app.callerid.CallerIdOverlay
import app.coroutines.CallerIdLoadCoroutine
import app.model.CallerIdentity
import app.state.BackgroundLauncher

// Several lambda bodies merged into one class; callbackType selects the body to run.
class CallbackAction(val first: Any?, val second: Any?, val third: Any?, val callbackType: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (callbackType) {
            10 -> {
                // The slot order matters: a slot filled with the wrong type makes this cast throw
                // ClassCastException before anything is launched.
                val overlay = first as CallerIdOverlay
                val context = second as Context
                val identity = third as CallerIdentity
                BackgroundLauncher.launchOnIo(CallerIdLoadCoroutine(identity, overlay, context, null, 13))
                return Unit
            }

            else -> throw IllegalStateException("CallbackAction type $callbackType")
        }
    }
}
