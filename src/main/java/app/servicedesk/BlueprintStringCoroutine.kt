/*
 * Runs a load built from value through viewModel.runWithState. Case 0 uses BaseFormSuspendError
 * and returns the runWithState result, while other cases use LinkSendLambda.
 */
package app.servicedesk

import kotlinx.coroutines.CoroutineScope
import app.chat.LinkSendLambda
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import work.BaseFormSuspendError

@Suppress("KotlinConstantConditions")
class BlueprintStringCoroutine(private val viewModel: ServiceDeskBlueprintViewModel, private val value: String, private val case: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (case) {

        0 -> viewModel.runWithState(load = BaseFormSuspendError(value, null, 11))

        else -> {
            viewModel.runWithState(load = LinkSendLambda(viewModel, value, null, 9))
            // The runWithState result is dropped, so these cases return Unit.
            Unit
        }
    }
}
