package app.ui

import android.content.Context
import android.content.SharedPreferences
import grant.AppGrant

/**
 * Remembers which grants have been asked for; PermissionManager writes "requested_<grant>" and
 * "timestamp_<grant>" after each request, so a refusal can later read as DENIED_ALWAYS.
 */
class PermissionPrefs(context: Context, mode: Int) {
    val preferences: SharedPreferences = context.getSharedPreferences("permission-prefs", mode)

    fun wasRequested(grant: AppGrant): Boolean = preferences.getBoolean("requested_${grant.name}", false)
}
