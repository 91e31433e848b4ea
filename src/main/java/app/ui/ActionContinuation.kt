package app.ui

import kotlin.coroutines.Continuation

import unnamed.ErrorHandler

/**
 * The neutral button of ErrorHandler's alerts: it refreshes the signed-in user's data.
 */
class ActionContinuation(
    val stage: ErrorHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val variant: Int,
) : suspend (Any, Any) -> Boolean {

    // Every variant runs the same refresh.
    override suspend fun invoke(dialog: Any, button: Any): Boolean {
        // Both the variant and the dialog arguments are ignored.
        ErrorHandler.refreshIfConnected(stage)
        return true
    }
}
