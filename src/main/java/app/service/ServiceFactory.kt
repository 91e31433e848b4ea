/*
 * Works as a no-argument function that builds a new object on every call, with kind choosing the
 * type.
 */
package app.service

import android.content.Context
import app.device.IsEmulatorContinuation
import app.permission.MutexHolder
import app.permission.PermissionManager
import app.ui.PermissionPrefs

/**
 * Kind 0 builds the permission holder; any other kind builds an [IsEmulatorContinuation].
 */
class ServiceFactory(private val context: Context, private val kind: Int) : () -> Any? {

    override operator fun invoke(): Any? =
        when (kind) {
            0 -> {
                val permissionPrefs = PermissionPrefs(context, 0)
                // PermissionManager gets the application context, while PermissionPrefs receives
                // the context as passed.
                MutexHolder(PermissionManager(context.applicationContext, permissionPrefs))
            }
            else -> IsEmulatorContinuation(context)
        }
}
