package app.keyed

import app.misc.HubConnection
import app.securecode.SecureCodeVerifyCoroutine
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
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
            // The records that the hub's transport received, handled in order.
            14 -> (model as HubConnection).processAll(value as JSONArray)
            else -> throw IllegalStateException("ViewModelFlowCollector kind $kind")
        }
    }
}
