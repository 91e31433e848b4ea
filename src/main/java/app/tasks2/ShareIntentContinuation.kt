/*
 * Runs with a ServiceLocator, reads extras from the activity's current intent and forwards what it
 * finds to locator.errorHandler. In mode 0, a non-null text extra on a plain-text intent goes to
 * loadAndNavigate, and every other case falls through to BaseActivity.handleSharedFiles. In the
 * other modes, the EXTRA_STREAM URIs are turned into strings and sent together to
 * sendFilesToPrint.
 */
package app.tasks2

import android.net.Uri
import android.os.Build
import unnamed.ServiceLocator

/**
 * Passes content shared to [activity] on to the error handler, which prints shared files and links.
 * [mode] 0 handles shared text (falling back to shared files), any other value a list of shared streams.
 */
class ShareIntentContinuation(
    val activity: BaseActivity,
    val mode: Int
) : suspend (ServiceLocator) -> Unit {

    override suspend fun invoke(locator: ServiceLocator) {
        when (mode) {
            0 -> {
                val type = activity.intent.type
                // The type must equal "text/plain" exactly; any other value, including null, takes
                // the shared-files path.
                if (type == "text/plain") {
                    val stringExtra = activity.intent.getStringExtra("android.intent.extra.TEXT")
                    if (stringExtra != null) {
                        locator.errorHandler.loadAndNavigate(stringExtra)
                    } else {
                        BaseActivity.handleSharedFiles(activity, locator)
                    }
                } else {
                    BaseActivity.handleSharedFiles(activity, locator)
                }
            }
            else -> {
                val intent = activity.intent

                var sharedUris: ArrayList<String>? = null
                // Below API 33 (TIRAMISU) the untyped getter is used, and from 33 on the overload
                // that takes the element class; both paths build the same list of URI strings.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val parcelableArrayListExtra =
                        intent.getParcelableArrayListExtra<Uri>("android.intent.extra.STREAM")
                    if (parcelableArrayListExtra != null) {
                        sharedUris = ArrayList(parcelableArrayListExtra.size)
                        for (uri in parcelableArrayListExtra) {
                            sharedUris.add(uri.toString())
                        }
                    }
                } else {
                    val streamUris =
                        intent.getParcelableArrayListExtra("android.intent.extra.STREAM", Uri::class.java)
                    if (streamUris != null) {
                        sharedUris = ArrayList(streamUris.size)
                        for (uri in streamUris) {
                            sharedUris.add(uri.toString())
                        }
                    }
                }

                // When there is no stream extra, nothing is sent; an empty list is still passed
                // on.
                if (sharedUris != null) {
                    locator.errorHandler.sendFilesToPrint(sharedUris)
                }
            }
        }
    }
}
