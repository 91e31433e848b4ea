package app.ui

import kotlinx.coroutines.CoroutineScope

import unnamed.RefreshController

class ActionContinuation(
    val stage: RefreshController,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    // Every variant runs the same refresh.
    override suspend fun invoke(scope: CoroutineScope) {
        // Both the variant and the scope receiver are ignored.
        stage.refreshIfConnected()
    }
}
