package app.api

import app.core.addQuery
import handlers.BaseApiService
import form.FormSearchableRequest
import app.util.CloseUtils
import definitions.api.approvals.data.ApprovalResponse
import definitions.api.approvals.data.ApprovalSystemResponse
import definitions.api.content.StoryResponse
import definitions.api.directory.UserResponse
import definitions.api.directory.UserTeamResponse
import duty.DutyTeamsRequest
import definitions.api.duty.DutyTeamsResponse
import app.servicedesk2.ServiceDeskApplicationsRequest
import definitions.api.servicedesk.ServiceDeskApplicationsResponse
import definitions.api.servicedesk.ServiceDeskBlueprint
import definitions.api.statuspage.FormSearchableResponse
import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode

/**
 * Each method calls one endpoint path resolved through buildUrl and decodes the response into its
 * declared return type. Only getTeam inspects the status before decoding.
 */
class ApiClient2(
    @JvmField val client: HttpClient,
) : BaseApiService() {

    /**
     * The nullable request is passed to setBody as it is. getStories and getDutyTeams do the same.
     */
    suspend fun getServiceDeskApplications(request: ServiceDeskApplicationsRequest?): ServiceDeskApplicationsResponse {
        return client.post(buildUrl("/service-desk/application")) {
            setBody(request)
        }.body<ServiceDeskApplicationsResponse>()
    }

    suspend fun getStories(request: FormSearchableRequest?): FormSearchableResponse<StoryResponse> {
        return client.post(buildUrl("/stories")) {
            setBody(request)
        }.body<FormSearchableResponse<StoryResponse>>()
    }

    suspend fun getApprovalSystems(): List<ApprovalSystemResponse> {
        return client.get(buildUrl("/approvals/systems")).body<List<ApprovalSystemResponse>>()
    }

    /**
     * All four arguments may be null and are passed to addQuery unchanged.
     */
    suspend fun getSubordinates(login: String?, search: String?, offset: Int?, limit: Int?): List<UserResponse> {
        return client.get(buildUrl("/users/subordinates")) {
            addQuery("login", login)
            addQuery("search", search)
            addQuery("offset", offset)
            addQuery("limit", limit)
        }.body<List<UserResponse>>()
    }

    suspend fun getApprovals(id: String): List<ApprovalResponse> {
        return client.get(buildUrl("/approvals/$id")).body<List<ApprovalResponse>>()
    }

    suspend fun getTeam(login: String): UserTeamResponse? {
        val response = client.get(buildUrl("/users/team")) {
            addQuery("login", login)
        }
        // Responses without content yield no team
        return if (response.status == HttpStatusCode.NoContent || CloseUtils.contentLength(response) == null) {
            null
        } else {
            response.body<UserTeamResponse?>()
        }
    }

    suspend fun getBirthdays(): List<String> {
        return client.get(buildUrl("/birthdays")).body<List<String>>()
    }

    suspend fun getDutyTeams(request: DutyTeamsRequest?): DutyTeamsResponse {
        return client.post(buildUrl("/duty/teams")) {
            setBody(request)
        }.body<DutyTeamsResponse>()
    }

    suspend fun getBlueprint(id: String): ServiceDeskBlueprint {
        return client.get(buildUrl("/service-desk/blueprint/$id")).body<ServiceDeskBlueprint>()
    }
}
