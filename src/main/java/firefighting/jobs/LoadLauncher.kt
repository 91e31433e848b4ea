package firefighting.jobs

import app.firefighting.FirefightingAnalysisState
import app.firefighting.FirefightingIncidentsState
import app.navigation.types.AlertConfig
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import viewmodels.firefighting.FirefightingViewModel

class LoadLauncher(
    private val viewModel: FirefightingViewModel,
    private val generation: Int,
    private val key: String,
    private val payload: String
) {
    suspend fun runSummary() {
        // This job identifies the request; the loaders compare it by reference with jobs[key].
        val job = coroutineContext.job
        val requestDone = Ref.BooleanRef()
        // A failure is held back until the row for this generation and job has been reset.
        val requestFailure = runCatching {
            viewModel.runWithState(alert = AlertConfig()) { serviceLocator ->
                SummaryLoader(viewModel, generation, key, job, payload, requestDone).loadSummary(serviceLocator)
            }
        }.exceptionOrNull()
        viewModel.analysisLoadState.update {
            // A request that has been replaced leaves both the row and the jobs map untouched.
            if (it.generation != generation || it.jobs[key] !== job) return@update it
            val states =
                if (requestDone.element) {
                    it.states
                } else {
                    val existing = it.states[key]
                    // Keep a summary that is already ready.
                    if (existing?.hint?.ready == true) it.states else it.states + (key to FirefightingAnalysisState(hint = null))
                }
            // While this job still owns the row, its entry is removed after success, failure or
            // cancellation.
            it.copy(states = states, jobs = it.jobs - key)
        }
        requestFailure?.let { throw it }
    }

    suspend fun runIncidents() {
        // Same cleanup as runSummary, applied to incidentsLoadState.
        val job = coroutineContext.job
        val requestDone = Ref.BooleanRef()
        // A failure is held back until the row for this generation and job has been reset.
        val requestFailure = runCatching {
            viewModel.runWithState(alert = AlertConfig()) { serviceLocator ->
                SummaryLoader(viewModel, generation, key, job, payload, requestDone).loadIncidents(serviceLocator)
            }
        }.exceptionOrNull()
        viewModel.incidentsLoadState.update {
            if (it.generation != generation || it.jobs[key] !== job) return@update it
            val states =
                if (requestDone.element) {
                    it.states
                } else {
                    val existing = it.states[key]
                    // Keep a state that is already loaded.
                    if (existing != null && existing.isLoaded) it.states else it.states + (key to FirefightingIncidentsState())
                }
            it.copy(states = states, jobs = it.jobs - key)
        }
        requestFailure?.let { throw it }
    }
}
