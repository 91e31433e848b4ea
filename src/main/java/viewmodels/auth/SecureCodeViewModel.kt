/*
 * Holds one code-entry string and a step exposed read-only. Construction reads a saved value
 * through fetchValue, falling back to an empty string when it yields null, and starts two
 * SecureCodeAlertCoroutine blocks on the IO dispatcher.
 */
package viewmodels.auth

import codestate.SecureCodeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.securecode.SecureCodeAlertCoroutine
import app.tasks2.refreshTokenExpiryWarning
import viewmodels.base.BaseViewModel

class SecureCodeViewModel : BaseViewModel() {

    val step: MutableStateFlow<SecureCodeState> =
        createState(SecureCodeState.Default)

    val code: MutableStateFlow<String> =
        createState("")

    val stepState: StateFlow<SecureCodeState> =
        step.asStateFlow()

    private var savedCode: String = ""

    init {
        savedCode =
            fetchValue(
                ::refreshTokenExpiryWarning
            ) ?: ""

        launchIo(
            SecureCodeAlertCoroutine(
                this,
                0
            )
        )

        launchIo(
            SecureCodeAlertCoroutine(
                this,
                1
            )
        )
    }

}
