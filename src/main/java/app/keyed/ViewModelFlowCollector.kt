package app.keyed

import app.securecode.SecureCodeVerifyCoroutine
import kotlinx.coroutines.flow.FlowCollector
import viewmodels.auth.SecureCodeViewModel

/**
 * The collectors that view models hand to their flows, chosen by kind; model must be the type
 * that kind casts to. Kinds whose screens are not in the build yet are added with them.
 */
class ViewModelFlowCollector(private val model: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Each change of the entered code runs the unlock check (it waits for four digits).
            2 -> {
                val viewModel = model as SecureCodeViewModel
                viewModel.runWithState(block = SecureCodeVerifyCoroutine(viewModel, 0))
            }
            else -> throw IllegalStateException("ViewModelFlowCollector kind $kind")
        }
    }
}
