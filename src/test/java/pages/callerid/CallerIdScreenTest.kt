package pages.callerid

import activities.StartCommand
import android.app.role.RoleManager
import androidx.compose.runtime.mutableStateOf
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

/** The caller-ID screen from the start, and its state: on only while the call-screening role is held. */
@RunWith(RobolectricTestRunner::class)
class CallerIdScreenTest {

    @Test
    fun theScreenOpensAndFollowsTheCallScreeningRole() {
        val activity = StartCommand.launchMain()
        StartCommand.perform(activity, "route:/caller-id")
        assertEquals("/caller-id", RouteService.controller.currentDestination?.route)

        val available = mutableStateOf(false)
        val enabled = mutableStateOf(false)
        initializeState(available, enabled)
        assertEquals(false to false, available.value to enabled.value)

        val roles = Shadow.extract<ShadowRoleManager>(activity.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_CALL_SCREENING)
        initializeState(available, enabled)
        assertEquals(true to false, available.value to enabled.value)

        roles.addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        initializeState(available, enabled)
        assertEquals(true to true, available.value to enabled.value)
    }
}
