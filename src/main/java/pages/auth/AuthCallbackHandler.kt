/*
 * Recognizes SSO callback URIs on two custom schemes and hands them to the auth view model on a
 * NonCancellable context. It also gives the view model a back-navigation action bound to one
 * WebView. Null URIs and other prefixes return false.
 */
package pages.auth

import android.net.Uri
import android.webkit.WebView
import kotlinx.coroutines.NonCancellable
import viewmodels.auth.AuthViewModel

class AuthCallbackHandler(
    private val viewModel: AuthViewModel,
) : (Uri?) -> Boolean {

    override fun invoke(uri: Uri?): Boolean {
        val uriString = uri?.toString()
        return when {
            uriString != null && (uriString.startsWith("democorp://callback") ||
                    uriString.startsWith("demoapp://callback")) -> {

                viewModel.launchOn(NonCancellable) {
                    viewModel.handleSsoCallback(uriString)
                }
                true
            }
            else -> false
        }
    }
}

class AuthWebViewConfiguration(
    private val viewModel: AuthViewModel,
) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        viewModel.webViewAction = { view.goBack() }
    }
}
