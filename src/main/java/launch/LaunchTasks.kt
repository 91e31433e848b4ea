package launch

import activities.MainActivity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.tasks2.RefreshFcmTokenCoroutine
import app.tasks2.ShareIntentContinuation
import app.ui.InAppUpdater
import app.ui.LogArchiver
import kotlinx.coroutines.Dispatchers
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
        // The log files of earlier days are deleted, and the store is asked for an update (an app
        // that the Play Store didn't install is refused at once).
        activity.lifecycleScope.launch(Dispatchers.IO) { LogArchiver(0, services.logger).run() }
        activity.lifecycleScope.launch {
            runCatching { InAppUpdater.requestUpdate { services.logger.info("Update: ${it.installStatus()}") } }
                .onFailure { services.logger.info("No update: $it") }
        }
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
