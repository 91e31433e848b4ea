package app.ui

import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The in-app update check: only a Play install asks the store; the install states settle the update's result. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdaterTest {
    @Test
    fun anAppThatPlayDidNotInstallIsRefusedBeforeTheStoreIsAsked() {
        AppContext.context = RuntimeEnvironment.getApplication()
        val error = runCatching { runBlocking { InAppUpdater.requestUpdate { } } }.exceptionOrNull()
        assertEquals(-10, (error as InstallException).errorCode)
    }

    @Test
    fun onlyAFinishedOrFailedInstallSettlesTheResultWithItsErrorCode() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val store = FakeAppUpdateManager(activity)
        val heard = mutableListOf<Int>()
        val result = CompletableDeferred<Int>()
        store.registerListener(InstallUpdateListener({ state: InstallState -> heard += state.installStatus() }, store, result))
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        // The store's stand-in tells its listeners of a flexible update's states.
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
        assertTrue(store.startUpdateFlowForResult(store.appUpdateInfo.result, activity, options, 1001))
        store.userAcceptsUpdate()
        store.downloadStarts()
        // The store hands its states to the listeners on the main thread.
        ShadowLooper.idleMainLooper()
        // Downloading is heard but settles nothing.
        assertFalse(result.isCompleted)
        store.setInstallErrorCode(-100)
        store.downloadFails()
        ShadowLooper.idleMainLooper()
        assertEquals(-100, result.getCompleted())
        assertEquals(listOf(2, 5), heard.filter { it == 2 || it == 5 }.distinct())
    }
}
