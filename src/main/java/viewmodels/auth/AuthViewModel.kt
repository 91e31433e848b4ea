package viewmodels.auth

import android.net.Uri
import app.ui.AuthManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import viewmodels.webView.WebViewModel

class AuthViewModel : WebViewModel() {

    /**
     * Read once at construction; nothing in this class writes to it afterwards.
     */
    private val authConfigState: MutableStateFlow<Any?> =
        createState(fetchValue { locator: ServiceLocator -> (locator.auth as AuthManager).config })

    val authState: StateFlow<Any?> = authConfigState.asStateFlow()

    /**
     * The sign-in page ends on the app's callback address with the one-time code as its "code"
     * parameter; the code finishes the login. An address without it is ignored.
     */
    suspend fun handleSsoCallback(uri: String) {
        val code = Uri.parse(uri).getQueryParameter("code") ?: return
        val auth = fetchValue { locator: ServiceLocator -> locator.auth } as AuthManager
        runWithState { auth.finishLogin(code) }
    }

}
