package authenticator

import app.chat.OperatorCollector
import app.ui.AccountRepository
import unnamed.ServiceLocator
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.base.BaseViewModel
import kotlin.coroutines.Continuation

class AuthenticatorOnboardingCheck(
    private val viewModel: AuthenticatorViewModel,
    continuation: Continuation<Unit>?,
    private val kind: Int
) {
    suspend fun run(locator: ServiceLocator) {
        when (kind) {
            // Kinds 0 and 1 suspend for as long as the event bus collection runs.
            0 -> locator.getEventBus().events.collect(OperatorCollector(AuthenticatorEventHandler(viewModel, 0), 10))
            1 -> locator.getEventBus().events.collect(OperatorCollector(AuthenticatorEventHandler(viewModel, 1), 11))
            else -> {
                // The flag is written before accounts are loaded, so this check runs at most once
                // even if loading throws.
                if (locator.getSecureStorage().getBoolean("authenticator-onboarding") == true) return
                locator.getSecureStorage().putBoolean("authenticator-onboarding", true)
                val accounts = (locator.getOneTimePassword() as AccountRepository).loadAccounts()
                // Polling kind 2 starts only when there are no accounts.
                if (accounts.isEmpty()) {
                    BaseViewModel.launchIo(viewModel, AuthenticatorPolling(viewModel, null, 2))
                }
            }
        }
    }
}
