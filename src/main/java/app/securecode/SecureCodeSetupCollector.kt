package app.securecode

import kotlinx.coroutines.flow.FlowCollector
import viewmodels.auth.SecureCodeSetupViewModel

/**
 * Collects one entry of the setup screen (0 the code, 1 its confirmation); each change runs the
 * comparison, which waits until both entries are complete.
 */
internal class SecureCodeSetupCollector(
    private val viewModel: SecureCodeSetupViewModel,
    private val part: Int,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        SecureCodeSetupViewModel.awaitSetup(viewModel)
    }
}
