/*
 * Starts a location card load through runWithState. Variant 0 supplies an alert config and fetches
 * the location title, and any other variant passes no config and fetches the equipment detail.
 */
package app.ims.models

import alerts.CoroutineContextHolder
import viewmodels.ims.ImsLocationCardViewModel

class LocationCardLoadLambda(private val viewModel: ImsLocationCardViewModel, private val variant: Int) {
    suspend fun invoke(): Unit = when (variant) {
        // The variant is passed straight through, so 0 here selects the titleMutableState branch
        // of LocationCardFlowLambda.
        0 -> viewModel.runWithState(CoroutineContextHolder.createAlertConfig()) { LocationCardFlowLambda(viewModel, 0).invoke(it) }
        else -> viewModel.runWithState(null) { LocationCardFlowLambda(viewModel, 1).invoke(it) }
    }
}
