/*
 * A callable class holding one account row's shared states; the constructor used fixes kind, and
 * invoke branches on it. Kind 0 (scope passed first) is the delete icon's action: it passes
 * ActionCoroutine with kind 2 to the view model's launchIo, then animates the row closed. Kind 1
 * (passwordState passed first) is the row's tap: it closes the row if this account is selected,
 * and otherwise launches ActionCoroutine with kind 1.
 */
package pages.authenticator

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import authenticator.ActionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import otp.OneTimePasswordModel
import viewmodels.authenticator.AuthenticatorViewModel

// Two actions share this class: kind 0 launches the item coroutine in [scope],
// any other kind toggles the selected password of [account].
class PasswordSwipeAction : () -> Unit {
    /**
     * Set once at construction and never changed, so one instance always runs the same branch.
     */
    val kind: Int
    val passwordState: MutableState<String?>
    val account: OneTimePasswordModel
    val viewModel: AuthenticatorViewModel
    val dialogOpenState: MutableState<Boolean>
    val scope: CoroutineScope
    val jobState: MutableState<Job?>
    val offsetState: MutableFloatState

    /**
     * The two constructors take the same types in a different order; the type of the first
     * argument decides which one, and so which kind, is used.
     */
    constructor(
        passwordState: MutableState<String?>,
        account: OneTimePasswordModel,
        viewModel: AuthenticatorViewModel,
        dialogOpenState: MutableState<Boolean>,
        scope: CoroutineScope,
        jobState: MutableState<Job?>,
        offsetState: MutableFloatState
    ) {
        kind = 1
        this.passwordState = passwordState
        this.account = account
        this.viewModel = viewModel
        this.dialogOpenState = dialogOpenState
        this.scope = scope
        this.jobState = jobState
        this.offsetState = offsetState
    }

    constructor(
        scope: CoroutineScope,
        viewModel: AuthenticatorViewModel,
        account: OneTimePasswordModel,
        passwordState: MutableState<String?>,
        dialogOpenState: MutableState<Boolean>,
        jobState: MutableState<Job?>,
        offsetState: MutableFloatState
    ) {
        kind = 0
        this.scope = scope
        this.viewModel = viewModel
        this.account = account
        this.passwordState = passwordState
        this.dialogOpenState = dialogOpenState
        this.jobState = jobState
        this.offsetState = offsetState
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // The delete icon asks before the account is removed; the row closes.
                viewModel.launchIo(ActionCoroutine(viewModel, account, 2))
                // resetSwipe is called on the caller's side after launchIo returns, not inside the
                // launched work, and always animates.
                resetSwipe(passwordState, account, dialogOpenState, scope, jobState, offsetState, true)
            }
            else -> {
                val passwordV = passwordState.value
                // A tap on the open row only closes it; the view model action runs only when this
                // row is not the selected one.
                if (passwordV == account.id) {
                    resetSwipe(
                        passwordState = passwordState,
                        account = account,
                        dialogOpenState = dialogOpenState,
                        scope = scope,
                        jobState = jobState,
                        offsetState = offsetState,
                        animated = true
                    )
                } else {
                    viewModel.launchIo(ActionCoroutine(viewModel, account, 1))
                }
            }
        }
    }
}
