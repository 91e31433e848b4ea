/*
 * Runs one of two text-bearing actions through the view model's runWithState, with the variant
 * choosing between them.
 */
package app.ims.models

import analysis.AlertLevel
import app.easteregg.ViewModelEffectCoroutine
import app.navigation.types.AlertConfig
import observability.ScenarioActionSuspend
import viewmodels.ims.ImsEntityCardViewModel

class EntityCardToastLambda(private val viewModel: ImsEntityCardViewModel, private val text: String, private val variant: Int) {
    suspend fun invoke(): Unit = when (variant) {
        0 -> viewModel.runWithState(null, ScenarioActionSuspend(text, null, 28))
        else -> viewModel.runWithState(AlertConfig(7).apply { level = AlertLevel.Toast }, ViewModelEffectCoroutine(viewModel, text, null, 25))
    }
}
