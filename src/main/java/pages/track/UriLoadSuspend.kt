package pages.track

import android.net.Uri

import unnamed.ServiceLocator

// Hands the URI as a string to the link handler of the service locator
fun uriLoadSuspend(uri: Uri): suspend ServiceLocator.() -> Unit = {
    getLinkHandler().handle(
        uri.toString()
    )
}
