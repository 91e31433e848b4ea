package app.api

import definitions.api.content.NewsComplexResponse
import definitions.api.content.NewsResponse
import definitions.api.notifications.NotificationResponse
import definitions.api.notifications.NotificationScenarioGroupResponse
import definitions.api.observability.ObservabilityProductResponse
import definitions.api.print.PrintJobResponse
import definitions.api.servicedesk.ServiceDeskPopularEntity
import definitions.api.statuspage.FormSearchableResponse
import model.billing.StatusPageProduct
import api.track.TrackEntityCommentRequest
import definitions.api.track.TrackEntityCommentResponse
import form.FormSearchableRequest
import handlers.BaseApiService
import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Every endpoint path here goes through buildUrl from BaseApiService; kind changes only what
 * getProduct requests and decodes.
 */
class ApiClient2(val kind: Int, val client: HttpClient) : BaseApiService() {
    suspend fun getNews(request: FormSearchableRequest): FormSearchableResponse<NewsResponse> {
        // The search filter travels as the request body, so this read uses post rather than get.
        val httpResponse = client.post(
            urlString = buildUrl("/news")
        ) {
            setBody( request )
        }
        val responseBody = httpResponse.body<FormSearchableResponse<NewsResponse>>()
        return responseBody
    }

    suspend fun getNewsDetail(id: String): NewsComplexResponse {
        val httpResponse = client.get(
            urlString = buildUrl("/news/$id")
        )
        val responseBody = httpResponse.body<NewsComplexResponse>()
        return responseBody
    }

    suspend fun getNotification(notificationId: String): NotificationResponse {
        val httpResponse = client.get(
            urlString = buildUrl("/notifications/notification/$notificationId")
        )
        val responseBody = httpResponse.body<NotificationResponse>()
        return responseBody
    }

    suspend fun getNotificationScenarios(): List<NotificationScenarioGroupResponse> {
        val httpResponse = client.get(
            urlString = buildUrl("/notifications/scenarios")
        )
        val responseBody = httpResponse.body<List<NotificationScenarioGroupResponse>>()
        return responseBody
    }

    // =========================================================================
    // Service Desk
    // =========================================================================

    suspend fun getServiceDeskPopular(): List<ServiceDeskPopularEntity> {
        val httpResponse = client.get(
            urlString = buildUrl("/service-desk/popular")
        )
        val responseBody = httpResponse.body<List<ServiceDeskPopularEntity>>()
        return responseBody
    }

    // =========================================================================
    // Print
    // =========================================================================

    suspend fun getPrintJobs(): List<PrintJobResponse> {
        val httpResponse = client.get(
            urlString = buildUrl("/print/jobs")
        )
        val responseBody = httpResponse.body<List<PrintJobResponse>>()
        return responseBody
    }

    // Kind 10 reads an observability product, any other kind a status page product.
    suspend fun getProduct(productId: String): Any? {
        // Kind 10 puts the product id in the path; every other kind sends it as a query parameter.
        // This test must stay in step with the one below, or a response is decoded as the other
        // product type.
        val httpResponse: HttpResponse =
            if (kind == 10) {
                client.get(
                    urlString = buildUrl("/product/$productId")
                )
            } else {
                client.get(
                    urlString = buildUrl("/status-page/product")
                ) {
                    // The status page endpoint takes the id as the query parameter "id", e.g.
                    // productId "42" gives /status-page/product?id=42.
                    parameter("id", productId)
                }
            }
        // Only the status page body is decoded as nullable. The return type is Any?, so callers
        // must cast by the same kind, e.g. kind 10 to ObservabilityProductResponse.
        val responseBody =
            if (kind == 10) {
                httpResponse.body<ObservabilityProductResponse>()
            } else {
                httpResponse.body<StatusPageProduct?>()
            }
        return responseBody
    }

    suspend fun postEntityComment(
        entityId: String,
        request: TrackEntityCommentRequest
    ): TrackEntityCommentResponse {
        val httpResponse = client.post(
            urlString = buildUrl("/entity/$entityId/comments")
        ) {
            // This post marks its body as JSON explicitly; getNews sets no content type.
            contentType(ContentType.Application.Json)
            setBody( request )
        }
        val responseBody = httpResponse.body<TrackEntityCommentResponse>()
        return responseBody
    }

}
