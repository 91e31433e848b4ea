package app.api

import api.track.TrackEntityCommentResponse
import app.serial2.FirefightingProductsResponse
import app.serial2.IncidentGroupsResponse
import definitions.api.ims.ImsLocationResponse
import definitions.api.ims.LocationEquipmentResponse
import form.FormSearchableRequest
import handlers.BaseApiService
import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import model.billing.FormSearchableResponse
import notifications.PushTokenRequest
import observability2.ObservabilityIndicatorDetailResponse
import jalnefen.SmartIncidentAssignmentHistoryResponse

class ApiClient2(val client: HttpClient, val json: Json) : BaseApiService(client) {

    suspend fun getFirefightingIncidentGroups(
        path: String,
        filter: FormSearchableRequest
    ): IncidentGroupsResponse {
        return client.post(resolveUrl(path)) {
            setBody(filter)
        }.body()
    }

    suspend fun updatePushToken(
        tokenRequest: PushTokenRequest,
    ) {
        return client.post(resolveUrl("/notifications/update-push-token")) {
            setBody(tokenRequest)
        }.body()
    }

    /**
     * forceRefresh travels as a query parameter and the filter as the JSON body. The Cache-Control
     * header asks caches along the way not to store or reuse the reply.
     */
    suspend fun getFirefightingProducts(filter: FormSearchableRequest, forceRefresh: Boolean): FirefightingProductsResponse {
        return client.post(resolveUrl("/firefighting/products")){
            contentType(ContentType.Application.Json)
            parameter("forceRefresh", forceRefresh)
            header(HttpHeaders.CacheControl, "no-cache, no-store")
            headers {
                set(HttpHeaders.CacheControl, "no-cache, no-store")
            }
            setBody(filter)
        }.body<FirefightingProductsResponse>()
    }

    suspend fun getSmartIncidentAssignmentHistory(smartKey: String): List<SmartIncidentAssignmentHistoryResponse> {
        return client.get(resolveUrl("/smart/$smartKey/incident/assignment-history")).body()
    }

    /**
     * The parameter order is not the URL order: the path is product, service, scenario, then
     * indicator, so positional callers must pass indicatorId first.
     */
    suspend fun getObservabilityIndicatorDetail(
        indicatorId: String,
        productId: String,
        serviceId: String,
        scenarioId: String
    ): ObservabilityIndicatorDetailResponse {
        return client.get(
            resolveUrl("/product/$productId/service/$serviceId/scenario/$scenarioId/indicator/$indicatorId")
        ).body()

    }

    /**
     * Returns null when the server answers 206 Partial Content or when checkBody() yields null, so
     * no comment and an empty reply both surface as null instead of a decoding attempt.
     */
    suspend fun getLastComment(entity: String): TrackEntityCommentResponse? {
        return client.get(resolveUrl("/entity/$entity/comments/last")).takeIf {
            it.status != HttpStatusCode.PartialContent
        }?.takeIf { it.checkBody() != null }?.body<TrackEntityCommentResponse?>()
    }

    suspend fun getImsLocations(filter: FormSearchableRequest): FormSearchableResponse<ImsLocationResponse> {
        return client.post(resolveUrl("/ims/location")) {
            setBody(filter)
        }.body()
    }

    /**
     * Same path as getImsLocations; GET with an id parameter fetches one location, while POST with
     * a filter searches.
     */
    suspend fun getImsLocation(id: String): ImsLocationResponse {
        return client.get(resolveUrl("/ims/location")) {
            parameter("id", id)
        }.body()
    }

    suspend fun getImsLocationEquipment(locationId: String): LocationEquipmentResponse {
        return client.get(resolveUrl("/ims/location/$locationId/equipment")).body()
    }

}
