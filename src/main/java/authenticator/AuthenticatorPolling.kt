/*
 * Picks one view-model job by kind and runs most of them through viewModel.runWithState. Kinds 0,
 * 1 and the fallback start AuthenticatorOnboardingCheck variants, and kind 3 loads through
 * AuthenticatorLoader. Kind 5 wraps kind 4, which is a loop that calls refresh once a second until
 * observeJob stops or the state becomes FailedState.
 */
package authenticator

import actions.IndexedTask
import tasks.CommonViewModelTask
import app.sheets.FailedState
import viewmodels.authenticator.AuthenticatorViewModel
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.time.Duration.Companion.seconds

class AuthenticatorPolling(
    private val viewModel: AuthenticatorViewModel,
    continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = run()

    suspend fun run() {
        when (kind) {
            0 -> viewModel.runWithState(block = AuthenticatorOnboardingCheck(viewModel, null, 0))
            1 -> viewModel.runWithState(block = AuthenticatorOnboardingCheck(viewModel, null, 1))
            2 -> viewModel.runWithState(block = CommonViewModelTask(viewModel, null, 27))
            3 -> viewModel.runWithState(block = AuthenticatorLoader(viewModel, null, 0))
            4 -> {
                // Refresh once a second while observing is active and no error is shown.
                delay(1.seconds)
                while (true) {
                    val observeJob = viewModel.observeJob
                    // The loop ends on a null or inactive observeJob or on a FailedState. The
                    // check runs after each delay, so one second passes before the first refresh.
                    if (observeJob == null || !observeJob.isActive || viewModel.state.value is FailedState) return
                    viewModel.refresh()
                    delay(1.seconds)
                }
            }
            5 -> viewModel.runWithState(block = AuthenticatorPolling(viewModel, null, 4))
            6 -> viewModel.runWithState(block = IndexedTask(2, 9, null))
            else -> viewModel.runWithState(block = AuthenticatorOnboardingCheck(viewModel, null, 2))
        }
    }
}
