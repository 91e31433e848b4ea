package app.ui

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import update.UpdateCallback
import app.compose.ext.getInstallerPackageName

internal object InAppUpdater {
    private val updateManagerFactory: (Context) -> AppUpdateManager = { AppUpdateManagerFactory.create(it) }

    suspend fun requestUpdate(activityManager: UpdateCallback) {
        val installer = getInstallerPackageName(AppContext.context)
        // Any installer other than com.android.vending is rejected before querying for updates.
        if (installer != "com.android.vending") {
            throw InstallException(InstallErrorCode.ERROR_APP_NOT_OWNED)
        }

        val activity = AppContext.activity ?: throw InstallException(InstallErrorCode.ERROR_INSTALL_UNAVAILABLE)
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        val manager = updateManagerFactory(AppContext.context)
        val task = manager.appUpdateInfo
        // Bridges the Play task into the coroutine: failure rethrows, cancellation cancels the
        // caller, and null info fails with ERROR_INSTALL_UNAVAILABLE.
        val result = suspendCancellableCoroutine<AppUpdateInfo?> { continuation ->
            task.addOnSuccessListener { continuation.resume(it) }
            task.addOnFailureListener { continuation.resumeWithException(it) }
            task.addOnCanceledListener { continuation.cancel() }
        } ?: throw InstallException(InstallErrorCode.ERROR_INSTALL_UNAVAILABLE)
        // The same code covers no pending update or IMMEDIATE updates not being allowed.
        if (result.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !result.isUpdateTypeAllowed(options)) {
            throw InstallException(InstallErrorCode.ERROR_INSTALL_UNAVAILABLE)
        }

        val deferred = CompletableDeferred<Int>()
        val listener = InstallUpdateListener(activityManager, manager, deferred)

        // Registered before the flow starts and always unregistered in finally, even on error or
        // cancellation.
        manager.registerListener(listener)

        try {
            if (!manager.startUpdateFlowForResult(result, activity, options, 1001)) {
                deferred.complete(InstallErrorCode.ERROR_UNKNOWN)
            }

            // Suspends until a code arrives from the listener or the failed start; anything but
            // NO_ERROR becomes an InstallException.
            val code = deferred.await()
            if (code != InstallErrorCode.NO_ERROR) {
                throw InstallException(code)
            }
        } finally {
            manager.unregisterListener(listener)
        }
    }
}
