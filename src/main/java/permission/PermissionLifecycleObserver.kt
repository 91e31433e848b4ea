package permission

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.RequestResult
import dev.evnotra.grant.impl.GrantRequestActivity

/**
 * Completes the activity's request with ERROR when the activity is destroyed for good, so the
 * caller does not wait for its timeout. A request that already has a result keeps it.
 */
internal class PermissionLifecycleObserver(
    private val activity: ComponentActivity,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        if (activity.isChangingConfigurations) return
        val requestId = activity.intent.getStringExtra("request_id") ?: return
        GrantRequestActivity.completeRequest(requestId, RequestResult.ERROR)
    }
}
