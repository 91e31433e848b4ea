package app.ui

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import update.UpdateCallback
import app.compose.ext.getInstallerPackageName as installerPackageName

internal object InAppUpdater {
    private val updateManagerFactory: (Context) -> AppUpdateManager = { AppUpdateManagerFactory.create(it) }

    suspend fun requestUpdate(activityManager: UpdateCallback) {
        val installer = installerPackageName(AppContext.context)
        // Any installer other than com.android.vending is rejected with -10 before querying for
        // updates.
        if (installer != "com.android.vending") {
            throw InstallException(-10)
        }

        val activity = AppContext.activity ?: throw InstallException(-5)
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        val manager = updateManagerFactory(AppContext.context)
        val task = manager.appUpdateInfo
        // Bridges the Play task into the coroutine: failure rethrows, cancellation cancels the
        // caller, and null info fails with -5.
        val result = suspendCancellableCoroutine<AppUpdateInfo?> { continuation ->
            task.addOnSuccessListener { continuation.resume(it) }
            task.addOnFailureListener { continuation.resumeWithException(it) }
            task.addOnCanceledListener { continuation.cancel() }
        } ?: throw InstallException(-5)
        // -5 also covers no pending update or IMMEDIATE updates not being allowed.
        if (result.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !result.isUpdateTypeAllowed(options)) {
            throw InstallException(-5)
        }

        val deferred = CompletableDeferred<Int>()
        val listener = InstallUpdateListener(activityManager, manager, deferred)

        // Registered before the flow starts and always unregistered in finally, even on error or
        // cancellation.
        manager.registerListener(listener)

        try {
            // -2 when the update flow could not be started
            if (!manager.startUpdateFlowForResult(result, activity, options, 1001)) {
                deferred.complete(-2)
            }

            // Suspends until a code arrives from the listener or the failed start; anything but 0
            // becomes an InstallException.
            val code = deferred.await()
            if (code != 0) {
                throw InstallException(code)
            }
        } finally {
            manager.unregisterListener(listener)
        }
    }
}
