package dev.evnotra.grant.impl

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CompletableDeferred
import permission.PermissionLifecycleObserver
import app.permission.RequestResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Invisible Activity that requests the permissions passed in the intent
 * and completes the pending request with the result.
 */
internal class GrantRequestActivity : ComponentActivity() {

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    companion object {
        val requestCounter = AtomicInteger(0)
        /**
         * Maps a request id to the caller's deferred. It lives only in process memory, so it is
         * empty after process death.
         */
        val pendingRequests = ConcurrentHashMap<String, CompletableDeferred<RequestResult>>()
        /** When each pending request started (epoch millis), for PermissionManager's cleanup. */
        val requestResults = ConcurrentHashMap<String, Long>()

        /**
         * Complete a pending request with result.
         */
        fun completeRequest(requestId: String, result: RequestResult) {
            // Unknown ids are ignored. A deferred keeps only its first completion, so later
            // results for the same id have no effect.
            pendingRequests[requestId]?.complete(result)
        }
    }

    private var grants: Array<String> = emptyArray()
    private var requestId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Restore request_id from savedInstanceState, else take it from the intent
            requestId = savedInstanceState?.getString("saved_request_id")
                ?: intent.getStringExtra("request_id")
                ?: ""

            if (requestId.isEmpty()) {
                finish()
                return
            }

            // Verify Deferred still exists in memory
            if (!pendingRequests.containsKey(requestId)) {
                // No caller awaits this id, for example after process death, so nothing is
                // completed.
                finish()
                return
            }

            // Get permissions array
            val permissions = intent.getStringArrayExtra("grants")
            if (permissions == null) {
                completeRequest(requestId, RequestResult.ERROR)
                finish()
                return
            }
            this.grants = permissions

            // Register permission launcher
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                // Only complete if Deferred still exists
                if (pendingRequests.containsKey(requestId)) {
                    // A permission missing from results yields ERROR unless another was explicitly
                    // denied.
                    val result = when {
                        grants.all { results[it] == true } -> RequestResult.GRANTED
                        grants.any { results[it] == false } -> RequestResult.DENIED
                        else -> RequestResult.ERROR
                    }
                    completeRequest(requestId, result)
                }
                // Every launcher result closes the activity, whether or not the request was still
                // pending.
                finish()
            }

            lifecycle.addObserver(PermissionLifecycleObserver(this))

            // Check if already granted
            val allAlreadyGranted = grants.all {
                checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }

            // With an empty grants array, all() is true, so the request completes as GRANTED
            // without a dialog.
            if (allAlreadyGranted) {
                completeRequest(requestId, RequestResult.GRANTED)
                finish()
                return
            }

            // Request missing permissions; after recreation the earlier request's result is delivered
            if (savedInstanceState == null) {
                permissionLauncher?.launch(grants)
            }

        } catch (e: Exception) {
            // An empty id means the failure came before the id was known, so there is nothing to
            // complete.
            if (requestId.isNotEmpty()) {
                completeRequest(requestId, RequestResult.ERROR)
            }
            finish()
        }
    }

    /**
     * Save requestId to instance state for process death recovery.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written even when empty; onCreate treats an empty id as absent.
        outState.putString("saved_request_id", requestId)
    }

}
