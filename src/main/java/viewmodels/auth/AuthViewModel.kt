package viewmodels.auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.tasks2.SwitchFunction1
import viewmodels.webView.WebViewModel

class AuthViewModel : WebViewModel() {

    /**
     * Read once at construction; nothing in this class writes to it afterwards.
     */
    private val mutableState: MutableStateFlow<Any?> =
        createState(fetchValue(SwitchFunction1(26)))

    val authState: StateFlow<Any?> = mutableState.asStateFlow()

}
