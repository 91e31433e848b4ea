/*
 * Shows a feature tooltip for one feature id. It reads an integer flag from secure storage under a
 * key built from the id. If the flag is missing, zero or unreadable, it queues a balloon run on
 * the balloon dispatcher. When that run shows the balloon, it writes 1 under the unmodified key.
 */
package app.compose.ext

import app.balloon.BalloonState
import app.state.BackgroundLauncher
import com.skydoves.balloon.BalloonAlign
import keys.appendQueryParams
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ServiceLocator

internal class ShowFeatureTooltipAction(
    private val featureId: String,
    private val store: SessionToken,
    private val anchorState: BalloonState,
    private val duration: Duration,
    private val scope: CoroutineScope,
    private val alignment: BalloonAlign
) : suspend (ServiceLocator) -> Unit {

    override suspend fun invoke(receiver: ServiceLocator) {
        val storage = receiver.secureStorage
        val key = "feature-tooltip?id=$featureId&appVersion=null"
        // Any read error is printed and treated as not seen, so a storage failure still lets the
        // tooltip appear.
        val seen = try {
            storage.getIntPref(appendQueryParams(key, null, true))
        } catch (e: Throwable) {
            println(e)
            null
        }
        // Only show the tooltip while it has not been marked as seen.
        if ((seen ?: 0) == 0) {
            BackgroundLauncher.launchOn(
                BalloonQueue.dispatcher,
                BalloonRunner(
                    why = BalloonStateContainer(
                        token = store,
                        state = anchorState,
                        delay = duration
                    ) { state ->
                        scope.launch {
                            receiver.secureStorage.setPref(
                                key = "feature-tooltip?id=$featureId&appVersion=null",
                                value = 1
                            )
                        }
                        // The balloon is shown right after the storage write is launched in scope,
                        // without waiting for the write to finish.
                        showBalloonAligned(state.state, alignment)
                    }
                )
            )
        }
    }
}
