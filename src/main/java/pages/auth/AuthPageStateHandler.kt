package pages.auth

import app.domain.model.ItemAction
import viewmodels.auth.AuthViewModel
import viewmodels.webView.WebViewModel

/**
 * The sign-in web view's page-state handler (WebViewConfiguration.pageStateChanged), moved out of
 * the merged lambda androidx.compose.runtime.snapshots.e_2 (its kind 26). viewModel is the view model.
 */
class AuthPageStateHandler(@JvmField val viewModel: Any?) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // An error reported while still in the default state is ignored
        val model: WebViewModel = viewModel as AuthViewModel
        val state = arg0 as ItemAction
        val webViewState = model.webViewState
        // The same rule as the other web view branch applies: only Error arriving in the
        // Default state is ignored.
        if (webViewState.value != ItemAction.Default || state != ItemAction.Error) {
            webViewState.value = state
        }
        return Unit
    }
}
