/*
 * Stage 0 wraps navigation. Stages 1 and 2 are the two loads launched by the init lambda's scope
 * branch. Each stage hands a fetch or navigation step to a view model helper, which supplies the
 * step's argument.
 */
package track.coroutines

import alerts.AlertDefaults
import analysis.AlertLevel
import app.navigation.types.AlertConfig
import viewmodels.track.TrackEntityViewModel

// Runs the view model's state helpers with the matching fetch or navigation step.
internal class TrackEntityLoadLambda(
    private val stage: Int,
    private val viewModel: TrackEntityViewModel
) {
    suspend fun run(receivedValue: Any?) {
        when (stage) {
            0 -> viewModel.runWithState { TrackEntityInitLambda(0, viewModel).run(it) }
            1 -> {
                // Before any track is loaded the default alert is used. Once trackState holds a
                // value, a toast-level AlertConfig is passed instead.
                val alert = if (viewModel.trackState.value == null) AlertDefaults.defaultAlert() else AlertConfig(7).also { it.level = AlertLevel.Toast }
                viewModel.runWithState(alert) { TrackEntityFetchLambda(0, viewModel).run(it) }
            }
            else -> {
                // Both paths end in the fetch lambda's non-zero branch, so they write
                // lastCommentState. They differ only in which helper wraps the fetch.
                if (viewModel.ready) {
                    viewModel.runLoading(viewModel.isVisibleState) { TrackEntityFetchLambda(1, viewModel).run(it) }
                } else {
                    val alert = AlertConfig(7).also { it.level = AlertLevel.Toast }
                    viewModel.runWithState(alert) { TrackEntityFetchLambda(2, viewModel).run(it) }
                }
            }
        }
    }
}
