package app.api

import app.emergency.model.EmergencyRoomResponse
import definitions.api.messaging.Message
import definitions.api.observability.ObservabilityServiceResponse
import app.servicedesk2.ServiceDeskAlarmNews
import definitions.api.servicedesk.ServiceDeskApplicationComplex
import definitions.api.servicedesk.ServiceDeskSection
import definitions.api.servicedesk.ServiceDeskSectionComplex
import definitions.api.servicedesk.ServiceDeskServiceComplex
import definitions.api.statuspage.FormSearchableResponse
import form.FormSearchableRequest
import handlers.BaseApiService
import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import jalnefen.SmartEntityHintResponse

// Client that sends requests to the messaging, service desk, smart hint, observability and
// emergency room endpoints.
class ApiClient2(
    private val client: HttpClient,
) : BaseApiService() {
    suspend fun fetchMessages(
        filter: FormSearchableRequest,
    ): FormSearchableResponse<Message> {
        val path = buildPath("/messaging/fetch")
        val request =
            HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(path)
                // The filter is sent as the POST body, not as query parameters.
                setBody(filter)
            }
        return client.post(request).body()
    }

    suspend fun getServiceDeskSection(id: String): ServiceDeskSectionComplex {
        val request =
            HttpRequestBuilder().apply {
                url(buildPath("/service-desk/section/$id"))
            }
        return client.get(request).body()
    }

    suspend fun generateSmartHint(path: String): SmartEntityHintResponse? {
        val request =
            HttpRequestBuilder().apply {
                // The path goes between the fixed parts, so "ticket/42" requests
                // "/smart/ticket/42/generate-hint".
                url(buildPath("/smart/$path/generate-hint"))
                // Hint generation gets 90 seconds for both the whole request and the gap between
                // socket reads. Raising only one of them would leave the other limit in force.
                timeout {
                    requestTimeoutMillis = 90_000
                    socketTimeoutMillis = 90_000
                }
            }
        return client.get(request).body()
    }

    suspend fun getServiceDeskCatalog(): List<ServiceDeskSection> {
        val request =
            HttpRequestBuilder().apply {
                url(buildPath("/service-desk/catalog/section"))
            }
        return client.get(request).body()
    }

    suspend fun smartHintFromSn(entitySn: String): SmartEntityHintResponse? {
        val request =
            HttpRequestBuilder().apply {
                url(buildPath(entitySn))
                // Unlike the other calls, this one takes the whole entity path as given, with no
                // fixed route around it. Both timeouts are raised to 90 seconds for this request
                // only.
                timeout {
                    requestTimeoutMillis = 90_000
                    socketTimeoutMillis = 90_000
                }
            }
        return client.get(request).body()
    }

    suspend fun getProductService(
        providerId: String,
        productId: String,
    ): ObservabilityServiceResponse {
        val request =
            HttpRequestBuilder().apply {
                // For provider "p1" and product "x9", this requests "/product/p1/service/x9".
                url(buildPath("/product/$providerId/service/$productId"))
            }
        return client.get(request).body()
    }

    suspend fun getAlarmNews(): ServiceDeskAlarmNews? {
        val request =
            HttpRequestBuilder().apply {
                url(buildPath("/service-desk/alarm-news"))
            }
        return client.get(request).body()
    }

    suspend fun getServiceDeskService(id: String): ServiceDeskServiceComplex {
        val request =
            HttpRequestBuilder().apply {
                url(buildPath("/service-desk/service/$id"))
            }
        return client.get(request).body()
    }

    suspend fun getServiceDeskApplication(id: String): ServiceDeskApplicationComplex {
        val request =
            HttpRequestBuilder().apply {
                url(buildPath("/service-desk/application/$id"))
            }
        return client.get(request).body()
    }

    suspend fun getEmergencyRoomStatus(emergencyRoomKey: String): EmergencyRoomResponse? {
        val request =
            HttpRequestBuilder().apply {
                // The key is percent-encoded so that it stays a single path segment: "a/b c"
                // becomes "a%2Fb%20c" before "/status" is appended.
                url(buildPath("/emergency-room/${emergencyRoomKey.encodeURLPathPart()}/status"))
            }
        // The response is kept as HttpResponse so that its status and content type can be checked
        // before any body is read.
        val response: HttpResponse = client.get(request)
        // An empty answer or one without a content type means there is no status to read.
        return if (response.status == HttpStatusCode.NoContent || response.contentType() == null) {
            null
        } else {
            response.body<EmergencyRoomResponse?>()
        }
    }
}
