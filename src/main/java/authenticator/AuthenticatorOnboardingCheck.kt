/*
 * Chooses a coroutine body by kind. Kinds 0 and 1 collect ActionMarker or FormSubmitEvent events
 * from the locator's event bus into a ScanCollector. Any other kind runs a one-time onboarding
 * step. AuthenticatorPolling starts each kind through viewModel.runWithState.
 */
package authenticator

import events.ActionMarker
import events.FormSubmitEvent
import kotlinx.coroutines.flow.filterIsInstance
import app.ui.AccountRepository
import unnamed.ServiceLocator
import viewmodels.authenticator.AuthenticatorViewModel
import viewmodels.base.BaseViewModel
import kotlin.coroutines.Continuation

class AuthenticatorOnboardingCheck(
    private val viewModel: AuthenticatorViewModel,
    continuation: Continuation<Unit>?,
    private val kind: Int
) : suspend (Any?) -> Unit {
    /**
     * The argument is cast to ServiceLocator, so any other type throws ClassCastException.
     */
    override suspend fun invoke(locator: Any?) = run(locator as ServiceLocator)

    suspend fun run(locator: ServiceLocator) {
        when (kind) {
            0 -> locator.eventBus.events.filterIsInstance<ActionMarker>().collect(ScanCollector(viewModel, 0))
            1 -> locator.eventBus.events.filterIsInstance<FormSubmitEvent>().collect(ScanCollector(viewModel, 1))
            else -> {
                // The flag is stored before the accounts load, so onboarding runs at most once
                // even if loadAccounts throws.
                if (locator.secureStorage.getBoolean("authenticator-onboarding") == true) return
                locator.secureStorage.putBoolean("authenticator-onboarding", true)
                val accounts = (locator.oneTimePassword as AccountRepository).loadAccounts()
                if (accounts.isEmpty()) {
                    viewModel.launchIo(AuthenticatorPolling(viewModel, null, 2))
                }
            }
        }
    }
}
