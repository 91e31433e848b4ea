/*
 * Builds a no-argument callback that starts an IO job on the view model: kind 0 acknowledges the
 * incident, and any other kind resolves it.
 */
package app.actions2

import entities.Incident
import viewmodels.statusPage.StatusPageProductViewModel

class IncidentActionTask(
    val viewModel: StatusPageProductViewModel,
    val incident: Incident,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> viewModel.launchIo { viewModel.acknowledgeIncidentJob(incident) }
            else -> viewModel.launchIo { viewModel.resolveIncidentJob(incident) }
        }
        return Unit
    }

}
