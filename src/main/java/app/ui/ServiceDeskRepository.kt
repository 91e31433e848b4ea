package app.ui

import app.api.ApiClient2
import app.forms.FormState
import app.navigation.types.AlertConfig
import app.servicedesk2.ServiceDeskApplicationComplex
import app.servicedesk2.ServiceDeskApplicationsRequest
import app.servicedesk2.ServiceDeskApplicationsResponse
import app.servicedesk2.ServiceDeskBlueprint
import app.servicedesk2.ServiceDeskConfiguration as ServiceDeskApplicationsConfiguration
import app.servicedesk2.ServiceDeskPopularEntity
import app.servicedesk2.ServiceDeskSection
import app.servicedesk2.ServiceDeskSearchGroup
import app.servicedesk2.ServiceDeskSectionComplex
import app.servicedesk2.ServiceDeskSupportInfo
import definitions.api.configuration.ServiceDeskConfiguration
import duty.DutyConfiguration
import duty.DutyRow
import duty.DutyTeam
import duty.DutyScheduleResponse
import duty.DutyTeamsRequest
import form.FormSearchableConfiguration
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlinx.serialization.KSerializer
import models.duty.DutyScheduleState
import kotlin.time.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import messaging.network.DutyService
import messaging.network.FormService
import messaging.network.ServiceDeskService
import unnamed.ServiceLocator

/**
 * Service desk, duty and form requests (ServiceLocator's incidents; serviceDesk, duty and form are
 * cast to it). The "cached" loads keep the last answer as JSON in secure storage: a cached copy is
 * returned at once and refreshed in the background, with no copy the request is awaited.
 */
class ServiceDeskRepository(app: ServiceLocator) : AppTask(app), FormService, DutyService, ServiceDeskService {

    private val json = Json { ignoreUnknownKeys = true }

    /** The typed endpoints of the app's client. */
    private val api: ApiClient2 get() = app.api.apiClient

    /** The app's client whose kind selects the configuration endpoint (13, 5 or the status page). */
    private fun configurationApi(kind: Int): ApiClient2 = when (kind) {
        13 -> app.api.serviceDeskApi
        5 -> app.api.contactRequest
        else -> app.api.apiClient
    }

    /** Where cached answers are kept. */
    val storage get() = app.secureStorage

    /**
     * The stored JSON under key, decoded; null when nothing is stored or it no longer decodes.
     */
    fun <T> readCachedValue(key: String, serializer: KSerializer<T>): T? {
        val stored = storage.getString(key) ?: return null
        return try {
            json.decodeFromString(serializer, stored)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns the cached copy and refreshes it in the background, or loads and stores it when
     * there is none.
     */
    private suspend fun <T> cached(key: String, serializer: KSerializer<T>, load: suspend () -> T): T {
        val refresh: suspend () -> T = {
            val value = load()
            storage.setString(key, json.encodeToString(serializer, value))
            value
        }
        val cachedValue = readCachedValue(key, serializer) ?: return refresh()
        launchOn { runInScope(null) { refresh() } }
        return cachedValue
    }

    suspend fun <T> runWithinScope(alert: AlertConfig?, block: suspend (ServiceLocator) -> T): Any? =
        runInScope(alert) { block(it) }

    /** Runs block after the service desk configuration has been loaded. */
    suspend fun prefetchWith(alert: AlertConfig?, block: suspend (Any?) -> Unit): Any? =
        runInScope(alert) {
            loadServiceDeskConfiguration()
            block(it)
        }

    suspend fun loadServiceDeskConfiguration(): ServiceDeskConfiguration =
        cached("service-desk-configuration", ServiceDeskConfiguration.serializer()) {
            configurationApi(13).getConfiguration() as ServiceDeskConfiguration
        }

    suspend fun loadDutyConfiguration(): DutyConfiguration =
        cached("duty-configuration", DutyConfiguration.serializer()) {
            configurationApi(5).getConfiguration() as DutyConfiguration
        }

    suspend fun loadStatusPageConfiguration(): FormSearchableConfiguration =
        cached("status-page-configuration", FormSearchableConfiguration.serializer()) {
            configurationApi(0).getConfiguration() as FormSearchableConfiguration
        }

    /** The applications list's tabs (groups) and filters, from the service desk's configuration. */
    suspend fun loadCachedConfiguration(): ServiceDeskApplicationsConfiguration =
        cached("service-desk-applications-configuration", ServiceDeskApplicationsConfiguration.serializer()) {
            api.client.get(api.resolveUrl("/service-desk/configuration")).body()
        }

    suspend fun loadCatalogSectionsCached(): List<ServiceDeskSection> =
        cached("service-desk-catalog", ListSerializer(ServiceDeskSection.serializer())) {
            api.getServiceDeskCatalog()
        }

    suspend fun loadServiceDeskSectionCached(id: String): ServiceDeskSectionComplex =
        cached("service-desk-section-$id", ServiceDeskSectionComplex.serializer()) {
            api.getServiceDeskSection(id)
        }

    suspend fun loadServiceDeskSection(id: String): ServiceDeskSectionComplex = api.getServiceDeskSection(id)

    suspend fun loadServiceDeskForm(id: String) = api.getServiceDeskCatalogSection(id)

    suspend fun loadServiceDeskApplication(id: String, force: Boolean): ServiceDeskApplicationComplex =
        if (force) {
            api.getServiceDeskApplication(id)
        } else {
            cached("service-desk-application-$id", ServiceDeskApplicationComplex.serializer()) {
                api.getServiceDeskApplication(id)
            }
        }

    suspend fun loadServiceDeskList(): ServiceDeskApplicationsResponse = api.getServiceDeskApplications(null)

    internal suspend fun loadPopularServices(): List<ServiceDeskPopularEntity> = api.getServiceDeskPopular()

    /** One page of the user's applications. */
    suspend fun searchServiceDeskItems(request: ServiceDeskApplicationsRequest?): ServiceDeskApplicationsResponse =
        api.getServiceDeskApplications(request)

    /** The service desk's search: groups of matching entries. */
    @Suppress("UNCHECKED_CAST")
    suspend fun searchServiceDesk(text: String): List<ServiceDeskSearchGroup> =
        api.search(text) as List<ServiceDeskSearchGroup>

    /** A service with the requests that can be made through it. */
    suspend fun loadServiceDeskService(id: String) = api.getServiceDeskService(id)

    /** A category of a catalog section. */
    suspend fun loadServiceDeskDetails(sectionId: String, categoryId: String) =
        api.getServiceDeskCategoryComplex(sectionId, categoryId)

    /** The number of active applications; a missing count is 0. */
    suspend fun countActiveApplications(): Int = api.getServiceDeskCarousel().active ?: 0

    /** The blueprint with its restriction and favourite flag. */
    suspend fun loadBlueprint(id: String): ServiceDeskBlueprint = api.getBlueprint(id)

    /** Where the blueprint's screen opens. */
    suspend fun getServiceDeskPath(id: String): String = api.getBlueprint(id).tapUrl

    /**
     * Adds the id to the favourites or takes it out, and stores the list the server answers.
     */
    suspend fun setFavourite(id: String, favourite: Boolean): List<String> {
        val ids = ArrayList(api.getFavorites())
        if (favourite) {
            if (!ids.contains(id)) ids.add(id)
        } else {
            ids.remove(id)
        }
        return api.updateFavorites(ids)
    }

    /** The support's contacts and the templates to report an error or give feedback. */
    suspend fun loadSupportInfo(): ServiceDeskSupportInfo = api.client.get(api.resolveUrl("/service-desk/support-info")).body()

    /** The user's favourite templates. */
    suspend fun loadFavouriteBlueprints(): List<ServiceDeskBlueprint> = api.getFavoriteBlueprints()

    /**
     * The team's schedule as the one item of the page: the team with its shifts, and its days from a month back
     * to two months on. A pull to refresh skips the cached copy of the team.
     */
    @OptIn(kotlin.time.ExperimentalTime::class)
    suspend fun loadDutySchedule(id: String, pull: Boolean): FormState {
        val response = if (pull) {
            api.getDutySchedule(id).also {
                storage.setString("duty-schedule-$id", json.encodeToString(DutyScheduleResponse.serializer(), it))
            }
        } else {
            cached("duty-schedule-$id", DutyScheduleResponse.serializer()) { api.getDutySchedule(id) }
        }
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val days = api.getDutyDays(id, today.minus(1, DateTimeUnit.MONTH).toString(), today.plus(2, DateTimeUnit.MONTH).toString())
        return FormState(items = listOf(DutyScheduleState(id, response.team, response.duties.orEmpty(), days)))
    }

    /** Marks the duty team a favourite, or takes it out. */
    suspend fun setDutyFavourite(id: String, favourite: Boolean) = api.setDutyFavorite(id, favourite)

    /** A list screen's configuration (tabs, filters, titles) at the given path. */
    suspend fun fetchConfiguration(path: String): FormSearchableConfiguration =
        api.client.get(api.resolveUrl(path)).body()

    /** The rows of the team's schedule sheet: its shifts (who is on duty, when). */
    suspend fun fetchDutyScheduleDialog(teamId: String): List<DutyRow> = api.getDutySchedule(teamId).duties.orEmpty()

    /** The team with its members, as its schedule names it. */
    suspend fun fetchDutyTeamDetails(teamId: String): DutyTeam = api.getDutySchedule(teamId).team

    internal suspend fun submitServiceDeskForm(request: DutyTeamsRequest): FormState {
        val response = api.getDutyTeams(request)
        return FormState(primary = response.emptyScreen, items = response.items.orEmpty())
    }
}
