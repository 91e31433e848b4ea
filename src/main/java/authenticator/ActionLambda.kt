/*
 * Launches an ActionCoroutine via launchIo, picking its variant from this one's.
 */
package authenticator

import otp.OneTimePasswordModel
import viewmodels.authenticator.AuthenticatorViewModel

class ActionLambda(
    private val viewModel: AuthenticatorViewModel,
    private val item: OneTimePasswordModel,
    private val variant: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            // Variants are remapped: 0 launches coroutine variant 1, which runs RemoveEntryLambda.
            0 -> viewModel.launchIo(ActionCoroutine(viewModel = viewModel, item = item, variant = 1))
            // 1 removes the account without asking; any other value asks through a dialog first.
            1 -> viewModel.launchIo(ActionCoroutine(viewModel = viewModel, item = item, variant = 0))
            else -> viewModel.launchIo(ActionCoroutine(viewModel = viewModel, item = item, variant = 2))
        }
    }
}
