package launch

import activities.MainActivity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.tasks2.RefreshFcmTokenCoroutine
import app.tasks2.ShareIntentContinuation
import kotlinx.coroutines.launch

/**
 * The tasks MainActivity starts once its services are set up (RefreshFcmTokenCoroutine): the
 * periodic token refresh, then whatever was shared to the app with the intent that opened it.
 */
object LaunchTasks {

    @JvmStatic
    fun start(activity: MainActivity) {
        val services = MainActivity.services
        RefreshFcmTokenCoroutine(activity, null, 0).invoke(services, null)
        // The manifest takes single shares (SEND: text or one file) and lists of files
        // (SEND_MULTIPLE); other intents carry nothing to hand on.
        val mode = when (activity.intent?.action) {
            Intent.ACTION_SEND -> 0
            Intent.ACTION_SEND_MULTIPLE -> 1
            else -> return
        }
        activity.lifecycleScope.launch { ShareIntentContinuation(activity, mode).invoke(services) }
    }
}
