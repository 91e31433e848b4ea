/*
 * Requests notification permission with z false, so no settings dialog appears and the grant
 * callback does nothing.
 */
package app.ui

import grant.AppGrant

suspend fun PermissionRequestCoroutine(r: PushRepository) {
    (r.app.permissions as DeviceActionsManager).requestPermission(AppGrant.NOTIFICATIONS, false) { }
}

suspend fun PermissionRequestCoroutineDefault(r: PushRepository) {
    r.runInScope(null) { PermissionRequestCoroutine(r) }
}
