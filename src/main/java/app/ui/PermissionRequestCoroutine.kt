package app.ui

import permissions.CaptureSource

/**
 * Passes z as false, so this request never opens the settings dialog.
 */
suspend fun PermissionRequestCoroutine(r: PushRepository) {
    (r.app.cameraSession as DeviceActionsManager).requestPermission(CaptureSource.NOTIFICATION, false) { }
}

/**
 * Runs the same request through runInScope with a null first argument.
 */
suspend fun PermissionRequestCoroutineDefault(r: PushRepository) {
    r.runInScope(null) { PermissionRequestCoroutine(r) }
}
