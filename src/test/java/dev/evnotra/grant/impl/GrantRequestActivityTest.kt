package dev.evnotra.grant.impl

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import app.permission.RequestResult
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GrantRequestActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clear() = GrantRequestActivity.pendingRequests.clear()

    private fun request(id: String, grants: Array<String>?): Pair<CompletableDeferred<RequestResult>, GrantRequestActivity> {
        val deferred = CompletableDeferred<RequestResult>()
        GrantRequestActivity.pendingRequests[id] = deferred
        val intent = Intent(app, GrantRequestActivity::class.java).putExtra("request_id", id)
        if (grants != null) intent.putExtra("grants", grants)
        return deferred to Robolectric.buildActivity(GrantRequestActivity::class.java, intent).setup().get()
    }

    @Test
    fun asksForTheMissingGrantAndReturnsTheAnswer() {
        val (deferred, activity) = request("1", arrayOf(Manifest.permission.CAMERA))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())

        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(RequestResult.DENIED, deferred.getCompleted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGrantAlreadyHeldReturnsGrantedWithoutAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (deferred, activity) = request("2", arrayOf(Manifest.permission.CAMERA))
        assertEquals(RequestResult.GRANTED, deferred.getCompleted())
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun noGrantsInTheIntentIsAnError() {
        val (deferred, activity) = request("3", null)
        assertEquals(RequestResult.ERROR, deferred.getCompleted())
        assertTrue(activity.isFinishing)
    }
}
