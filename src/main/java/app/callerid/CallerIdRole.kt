package app.callerid

import android.app.role.RoleManager
import app.ui.AppContext

/**
 * The caller ID's state on the device: the app names callers while it holds the call-screening
 * role (what CallerIdManager.isCallScreeningAvailable asks besides the default dialer).
 */
object CallerIdRole {

    private val roleManager: RoleManager?
        get() = AppContext.context.getSystemService(RoleManager::class.java)

    /** The device offers the call-screening role. */
    fun isAvailable(): Boolean = roleManager?.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING) == true

    /** The caller ID is on: the role is available and held. */
    fun isEnabled(): Boolean = isAvailable() && roleManager?.isRoleHeld(RoleManager.ROLE_CALL_SCREENING) == true
}
