package app.ui

import app.push.model.PushNotification
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch that shows a received push in the system's notification shade
 * (PushRepository.buildNotification, BuildNotification.kt).
 */
class BuildNotification(
    private val notification: PushNotification,
    private val repository: PushRepository,
    continuation: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.buildNotification(notification)
    }
}
