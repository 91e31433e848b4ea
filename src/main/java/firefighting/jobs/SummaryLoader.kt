package firefighting.jobs

import app.firefighting.FirefightingAnalysisState
import app.firefighting.FirefightingIncidentsState
import form.FormSearchableRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withPermit
import mappers.toIncidentWithProducts
import unnamed.ServiceLocator
import viewmodels.firefighting.FirefightingViewModel

/**
 * Stores one keyed row only while the generation and job still match those of this request.
 */
class SummaryLoader(
    private val ownerModel: FirefightingViewModel,
    private val requestGeneration: Int,
    private val requestKey: String,
    private val requestJob: Job,
    private val requestPayload: String,
    // Set once the loaded state has been stored for this request.
    private val requestDone: Ref.BooleanRef
) {
    suspend fun loadSummary(
        serviceLocator: ServiceLocator
    ) {
        // The permit spans both the network call and the state update, bounding concurrent summary
        // loads.
        ownerModel.analysisLimiter.withPermit {
            // Skip the request when a newer generation or job has replaced this one.
            if (ownerModel.analysisLoadState.value.let { it.generation != requestGeneration || it.jobs[requestKey] !== requestJob }) return@withPermit
            // A null response, one that is not ready or one with a blank hint throws, leaving
            // requestDone false.
            val response = serviceLocator.api.apiClient.smartHintFromSn(requestPayload)
                .takeIf { it?.ready == true && !it?.hint.isNullOrBlank() }
                ?: error("Product analysis did not return a ready summary")
            ownerModel.analysisLoadState.update {
                // Checked again because the state can change while the call suspends.
                if (it.generation != requestGeneration || it.jobs[requestKey] !== requestJob) return@update it
                val states = it.states + (requestKey to FirefightingAnalysisState(hint = response))
                it.copy(states = states, freshIds = it.freshIds - requestKey)
            }
            requestDone.element = true
        }
    }

    suspend fun loadIncidents(
        serviceLocator: ServiceLocator
    ) {
        ownerModel.incidentsLimiter.withPermit {
            // Skip the request when a newer generation or job has replaced this one.
            if (ownerModel.incidentsLoadState.value.let { it.generation != requestGeneration || it.jobs[requestKey] !== requestJob }) return@withPermit
            val response = serviceLocator.api.apiClient
                .getFirefightingIncidentGroups(requestPayload, FormSearchableRequest(offset = 0, limit = 100))
            val groups = response.groups.map { it.toIncidentWithProducts() }
            // Children come first, so distinctBy keeps a child over a root with the same id:
            // children A, B plus roots A, C give A, B, C.
            val items = (groups.flatMap { it.children } + groups.map { it.root }).distinctBy { it.id }
            ownerModel.incidentsLoadState.update {
                if (it.generation != requestGeneration || it.jobs[requestKey] !== requestJob) return@update it
                val incidentsStates = it.states + (requestKey to FirefightingIncidentsState(items = items, isLoaded = true, groups = groups, count = response.count))
                it.copy(states = incidentsStates, freshIds = it.freshIds - requestKey)
            }
            requestDone.element = true
        }
    }
}
