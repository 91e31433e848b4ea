package app.api

import core.NodeFactory
import definitions.api.ims.ImsEntityResponse
import app.messaging.SendMessageRequest
import definitions.api.messaging.SendMessageResponse
import definitions.api.smartitsm.SmartEntityDescriptionResponse
import definitions.api.smartitsm.SmartEntityResponse
import jalnefen.SmartRequest
import definitions.api.statuspage.FormSearchableResponse
import definitions.api.track.TrackEntityComplexResponse
import definitions.api.track.TrackEntityResponse
import form.FormSearchableRequest
import handlers.BaseApiService
import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class ApiClient2(
    val client: HttpClient,
    connection: NodeFactory,
    val kind: Int
) : BaseApiService(connection) {

    /**
     * When kind is 7 this posts to /ims and decodes IMS items; any other kind posts to /entity and
     * decodes track items.
     */
    suspend fun fetchSearchableEntity(request: FormSearchableRequest?): FormSearchableResponse<*> {
        return if (kind == 7) {
            client.post(buildUrl("/ims")) {
                setBody(request)
            }.body<FormSearchableResponse<ImsEntityResponse>>()
        } else {
            client.post(buildUrl("/entity")) {
                setBody(request)
            }.body<FormSearchableResponse<TrackEntityResponse>>()
        }
    }

    suspend fun sendLink(url: String) {
        // The url goes in the query string, not the body, and the response is not read.
        client.post(buildUrl("/link/send")) { parameter("url", url) }
    }

    suspend fun fetchSmartEntity(request: SmartRequest?): SmartEntityResponse {
        return client.post(buildUrl("/smart")) {
            setBody(request)
        }.body()
    }

    suspend fun sendMessage(request: SendMessageRequest?): SendMessageResponse {
        return client.post(buildUrl("/messaging/send")) {
            setBody(request)
            // Caps this one request at 60 * 1000 = 60000 ms, i.e. 60 seconds, on top of whatever
            // defaults the client already applies.
            timeout { requestTimeoutMillis = 60 * 1000 }
            hh.t0_2.b(this) {}
        }.body()
    }

    /**
     * The return type is Any because the decoded class depends on kind: ImsEntityResponse when
     * kind is 7, otherwise TrackEntityComplexResponse. Callers must check the type before using
     * the result.
     */
    suspend fun fetchEntity(id: String): Any {
        return if (kind == 7) {
            client.get(buildUrl("/ims/entity/$id")).body<ImsEntityResponse>()
        } else {
            client.get(buildUrl("/entity/$id")).body<TrackEntityComplexResponse>()
        }
    }

    suspend fun setMeToo(incidentId: String, value: Boolean) {
        client.post(buildUrl("/status-page/incident/$incidentId/set-me-too")) {
            // The Boolean is sent as the query value "true" or "false".
            parameter("isActive", value)
        }.body<Unit>()
    }

    suspend fun fetchSmartDescriptions(smartEntityId: String): List<SmartEntityDescriptionResponse> {
        return client.get(buildUrl("/smart/$smartEntityId/descriptions")).body()
    }

}
