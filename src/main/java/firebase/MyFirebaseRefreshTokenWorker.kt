package firebase

import activities.MainActivity
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * The periodic push-token refresh that RefreshFcmTokenCoroutine schedules: the push service sends
 * the stored token again, or has Firebase issue a new one when none is stored.
 */
class MyFirebaseRefreshTokenWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        MainActivity.services.metrics.syncPushState()
        return Result.success()
    }
}
