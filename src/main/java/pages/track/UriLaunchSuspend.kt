/*
 * Builds a coroutine block that runs uriLoadSuspend for the URI through withServices.
 */
package pages.track

import android.net.Uri

import kotlinx.coroutines.CoroutineScope

import common.withServices

fun uriLaunchSuspend(uri: Uri): suspend CoroutineScope.() -> Unit = {
    withServices(
        null,
        uriLoadSuspend(
            uri = uri
        )
    )
}
