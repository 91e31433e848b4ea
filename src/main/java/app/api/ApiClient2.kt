/*
 * Wraps a Ktor HttpClient in suspend calls to one backend's REST endpoints, most of which return
 * the decoded reply. Each method forms its address with buildUrl or buildPath, or with resolveUrl,
 * which passes absolute addresses through unchanged, and then sends a GET or POST carrying query
 * parameters or a serialized body. Some methods use the client's get and post helpers with a
 * reified body(). Others build an HttpRequestBuilder by hand, run it through HttpStatement.execute
 * and decode it with bodyNullable and an explicit TypeInfo. The kind fixed at construction chooses
 * the endpoint and result type in the methods that branch on it, so those return Any or a
 * star-projected type that the caller must cast. The class itself holds only the client and kind,
 * and none of its calls depends on another having run first.
 */
package app.api

import api.track.TrackEntityCommentRequest
import api.track.TrackEntityCommentResponse
import api.track.TrackEntityComplexResponse
import api.track.TrackEntityResponse
import app.emergency.model.EmergencyRoomResponse
import app.messaging.ChatResponse
import app.messaging.Message
import app.messaging.SendMessageRequest
import app.messaging.SendMessageResponse
import app.model.CallerIdentityBlindSignRequest
import app.model.CallerIdentityBlindSignResponse
import app.model.CallerIdentityBucketRequest
import app.model.CallerIdentityBucketResponse
import app.model.CallerIdentityConfig
import app.news.NewsComplexResponse
import app.news.NewsResponse
import app.news.StoryResponse
import app.serial2.FirefightingAffectedProductsResponse
import app.serial2.FirefightingProductsResponse
import app.serial2.FirefightingIncidentGroupsResponse
import app.serialization.PrintStartResponse
import app.servicedesk2.ServiceDeskAlarmNews
import app.servicedesk2.ServiceDeskApplicationComplex
import app.servicedesk2.ServiceDeskApplicationsRequest
import app.servicedesk2.ServiceDeskApplicationsResponse
import app.servicedesk2.ServiceDeskBlueprint
import app.servicedesk2.ServiceDeskCarousel
import app.servicedesk2.ServiceDeskCatalogSection
import app.servicedesk2.ServiceDeskCategoryComplex
import app.servicedesk2.ServiceDeskPopularEntity
import app.servicedesk2.ServiceDeskSearchGroup
import app.servicedesk2.ServiceDeskSection
import app.servicedesk2.ServiceDeskSectionComplex
import app.servicedesk2.ServiceDeskServiceComplex
import io.ktor.http.contentLength
import approval.ApprovalResponse
import approval.ApprovalSystemResponse
import codec.serial.ShortUrlResponse
import coworking.CoworkingReservationResponse
import definitions.api.configuration.AppConfiguration
import io.ktor.client.statement.bodyAsText
import definitions.api.configuration.ServiceDeskConfiguration
import definitions.api.directory.AbsenceCalendarResponse
import definitions.api.directory.DepartmentComplexResponse
import definitions.api.directory.DepartmentResponse
import definitions.api.directory.UserComplexResponse
import definitions.api.directory.UserResponse
import definitions.api.directory.UserTeamResponse
import definitions.api.ims.ImsEntityResponse
import definitions.api.ims.ImsLocationResponse
import definitions.api.ims.ImsLocationEquipmentResponse
import definitions.api.obnevex.ObneVexEntityDetail
import definitions.api.obnevex.ObneVexWorkDetail
import definitions.api.personal.BirthdayComplexResponse
import definitions.api.print.PrintJobResponse
import duty.DutyConfiguration
import duty.DutyDateSchedule
import duty.DutyScheduleResponse
import duty.DutyTeamsRequest
import duty.DutyTeamsResponse
import form.FormSearchableConfiguration
import form.FormSearchableRequest
import handlers.BaseApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import io.ktor.http.defaultForFilePath
import io.ktor.http.escapeIfNeeded
import io.ktor.client.call.body
import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.client.utils.EmptyContent
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import jalnefen.SmartChangeApprovalStageResponse
import jalnefen.SmartConfiguration
import jalnefen.SmartEntityBlockResult
import jalnefen.SmartEntityComplex
import jalnefen.SmartEntityDescriptionResponse
import jalnefen.SmartEntityHintResponse
import jalnefen.SmartEntityResponse
import jalnefen.SmartEntityWorkDetails
import jalnefen.SmartIncidentAssignmentHistoryResponse
import jalnefen.SmartRequest
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import model.billing.FormSearchableResponse
import model.billing.StatusPageProduct
import notifications.NotificationResponse
import notifications.NotificationScenarioGroupResponse
import notifications.NotificationScenarioResponse
import notifications.PushTokenRequest
import observability2.ObservabilityIndicatorDetailResponse
import observability2.ObservabilityProductItemResponse
import observability2.ObservabilityProductResponse
import observability2.ObservabilityProductSummaryResponse
import observability2.ObservabilityServiceResponse

/**
 * Each call builds its URL with buildUrl, except downloadChannel. Body-carrying calls use
 * HttpMethod.Post, and the id and config lookups use SECONDARY. Responses are decoded with
 * receiveOrThrowT against the declared return type.
 */
// Client that sends requests to the messaging, service desk, smart hint, observability and
// emergency room endpoints.
/**
 * Thin GET wrappers: each builds its path through buildUrl and decodes the response into the
 * declared return type.
 */
// Suspend calls that fetch entity comments, vCard QR data, birthdays, smart and tech-block
// work details, and the configuration endpoints, each decoding its response into a typed result.
/** API client for the backend's print, directory, story, short URL, approval and search endpoints.
 *
 *  Each method builds the URL with [buildUrl], prepares the request for [client],
 *  executes it and returns the deserialized response body. [kind] selects the
 *  endpoint that [search] queries. */
class ApiClient2(
    val client: HttpClient,
    connection: (() -> Any?)?,
    val kind: Int
) : BaseApiService(connection) {

    /**
     * Uses kind 0, so every kind branch takes its default: /entity in fetchSearchableEntity and
     * fetchEntity, the status page in getProduct and getConfiguration, and the service desk in
     * search.
     */
    constructor(client: HttpClient) : this(client, null, 0)

    constructor(client: HttpClient, json: Json) : this(client, null, 0)

    /**
     * Takes kind first and passes no connection. For example, kind 7 sends fetchSearchableEntity
     * and fetchEntity to the /ims paths, and kind 4 makes search query users.
     */
    constructor(kind: Int, client: HttpClient) : this(client, null, kind)

    /**
     * The declared result is star-projected because the element type depends on kind. Kind 7
     * decodes ImsEntityResponse items and any other kind decodes TrackEntityResponse items, so
     * callers must know which kind they built.
     */
    suspend fun fetchSearchableEntity(request: FormSearchableRequest?): FormSearchableResponse<*> {
        return if (kind == 7) {
            // Same request shape as the other branch; only the path and the decoded element type
            // differ.
            client.post(buildUrl("/ims")) {
                setBody(request)
            }.body<FormSearchableResponse<ImsEntityResponse>>()
        } else {
            client.post(buildUrl("/entity")) {
                setBody(request)
            }.body<FormSearchableResponse<TrackEntityResponse>>()
        }
    }

    /** A page of an options sheet's options from its fetch URL, searched by the search text. */
    suspend fun getProductOptions(url: String, search: String, limit: Int, offset: Int): List<api.OptionDto> =
        client.get(resolveUrl(url)) {
            // Paging is by offset and limit, so with limit 20 and offset 40 the server is asked
            // for items 41 to 60. Because the address goes through resolveUrl, an absolute fetch
            // URL taken from the options sheet is used as it stands.
            parameter("search", search)
            parameter("limit", limit)
            parameter("offset", offset)
        }.body()

    suspend fun sendLink(url: String) {
        // The link travels as the url query parameter, not in the body, and the reply is never
        // read, so nothing is decoded and no result reaches the caller.
        client.post(buildUrl("/link/send")) { parameter("url", url) }
    }

    suspend fun fetchSmartEntity(request: SmartRequest?): SmartEntityResponse {
        // The request object becomes the JSON body, and the reply is decoded into the declared
        // SmartEntityResponse.
        return client.post(buildUrl("/smart")) {
            setBody(request)
        }.body()
    }

    suspend fun sendMessage(request: SendMessageRequest?): SendMessageResponse {
        return client.post(buildUrl("/messaging/send")) {
            // This is the only call here with a 60 * 1000 = 60,000 ms (60 s) request timeout. A
            // slower send fails with a timeout instead of waiting on.
            setBody(request)
            timeout { requestTimeoutMillis = 60 * 1000 }
            // Attaches a per-request retry configuration with an empty block. It works together
            // with the client's retry plugin, so the send may be attempted more than once.
            retry {}
        }.body()
    }

    suspend fun fetchEntity(id: String): Any {
        // The result type is Any: ImsEntityResponse for kind 7, TrackEntityComplexResponse
        // otherwise. The id is put into the path without encoding.
        return if (kind == 7) {
            client.get(buildUrl("/ims/entity/$id")).body<ImsEntityResponse>()
        } else {
            client.get(buildUrl("/entity/$id")).body<TrackEntityComplexResponse>()
        }
    }

    suspend fun setMeToo(incidentId: String, value: Boolean) {
        // The flag goes as the isActive query parameter. Decoding the body as Unit reads the reply
        // through the client's pipeline without producing a value.
        client.post(buildUrl("/status-page/incident/$incidentId/set-me-too")) {
            parameter("isActive", value)
        }.body<Unit>()
    }

    suspend fun fetchSmartDescriptions(smartEntityId: String): List<SmartEntityDescriptionResponse> {
        // A GET that decodes the reply straight into a list of descriptions for one smart entity.
        return client.get(buildUrl("/smart/$smartEntityId/descriptions")).body()
    }

    suspend fun blindSignCallerId(
        body: CallerIdentityBlindSignRequest
    ): CallerIdentityBlindSignResponse {
        // Goes through resolveUrl, like the calls below it, so a relative path is joined by
        // buildUrl and anything starting with http is sent as given.
        val response = client.post(resolveUrl("/pir/sign")) {
            setBody(body)
        }
        return response.body()
    }

    suspend fun subscribeNotificationScenario(
        ticketId: String,
        subscribe: Boolean
    ): NotificationScenarioResponse {
        // Both values are query parameters. For example, ticket T-1 with subscribe false sends
        // id=T-1&subscribe=false, and the reply is the updated scenario.
        val response = client.post(resolveUrl("/notifications/scenario/subscribe")) {
            parameter("id", ticketId)
            parameter("subscribe", subscribe)
        }
        return response.body()
    }

    suspend fun getObneVexDetail(obneVexId: String): ObneVexEntityDetail {
        val response =
            client.get(resolveUrl("/tech-block/$obneVexId"))
        return response.body()
    }

    suspend fun updateFavorites(body: ArrayList<String>): List<String> {
        val response =
            client.post(resolveUrl("/favorite/update")) {
                // The explicit type argument makes the body serialize as List<String> rather than
                // through the ArrayList runtime type. The reply is the list as the server now
                // stores it.
                setBody<List<String>>(body)
            }
        return response.body()
    }

    suspend fun getFirefightingAffectedProducts(
        lockdownType: String,
        body: FormSearchableRequest
    ): FirefightingAffectedProductsResponse {
        // The lockdown type is the path itself, resolved by resolveUrl, so the caller decides
        // which endpoint is hit. The filter travels as the body.
        val response = client.post(resolveUrl(lockdownType)) {
            setBody(body)
        }
        return response.body()
    }

    suspend fun getFavoriteIds(login: String): List<String> {
        // A POST whose only input is the login query parameter; nothing is sent in the body.
        val response = client.post(resolveUrl("/favorite")) {
            parameter("login", login)
        }
        return response.body()
    }

    suspend fun fetchBirthdays(ycLogin: String, subscribe: Boolean): List<String> {
        // Sends the login and the subscribe flag as query parameters and reads back a list of
        // strings.
        val response =
            client.post(resolveUrl("/birthdays")) {
                parameter("login", ycLogin)
                parameter("subscribe", subscribe)
            }
        return response.body()
    }

    suspend fun getFavorites(): List<String> {
        // Same path as getFavoriteIds, but fetched with a GET and no login, so the server decides
        // whose favourites are returned.
        val response =
            client.get(resolveUrl("/favorite"))
        return response.body()
    }

    suspend fun getFavoriteBlueprints(): List<ServiceDeskBlueprint> {
        val response =
            client.get(resolveUrl("/service-desk/blueprint/favourite"))
        return response.body()
    }

    suspend fun getFirefightingIncidentGroups(
        path: String,
        filter: FormSearchableRequest
    ): FirefightingIncidentGroupsResponse {
        // As in getFirefightingAffectedProducts, the caller's path decides the endpoint, and the
        // filter is the body.
        return client.post(resolveUrl(path)) {
            setBody(filter)
        }.body()
    }

    suspend fun updatePushToken(
        tokenRequest: PushTokenRequest,
    ) {
        // Returns Unit: the reply is read through body() only so that the call completes through
        // the client's pipeline.
        return client.post(resolveUrl("/notifications/update-push-token")) {
            setBody(tokenRequest)
        }.body()
    }

    suspend fun getFirefightingProducts(filter: FormSearchableRequest, forceRefresh: Boolean): FirefightingProductsResponse {
        return client.post(resolveUrl("/firefighting/products")){
            // The content type is set before setBody, so the filter is serialized as JSON.
            // forceRefresh travels separately as a query parameter.
            contentType(ContentType.Application.Json)
            parameter("forceRefresh", forceRefresh)
            // header() appends a Cache-Control value and the set() inside headers then replaces
            // it. One value, no-cache, no-store, is left, asking caches neither to serve nor to
            // keep this reply.
            header(HttpHeaders.CacheControl, "no-cache, no-store")
            headers {
                set(HttpHeaders.CacheControl, "no-cache, no-store")
            }
            // The body is set last, after all the headers.
            setBody(filter)
        }.body<FirefightingProductsResponse>()
    }

    suspend fun getSmartIncidentAssignmentHistory(smartKey: String): List<SmartIncidentAssignmentHistoryResponse> {
        // The smart key fills the path segment, and the reply is the list of assignment changes.
        return client.get(resolveUrl("/smart/$smartKey/incident/assignment-history")).body()
    }

    suspend fun getObservabilityIndicatorDetail(
        indicatorId: String,
        productId: String,
        serviceId: String,
        scenarioId: String
    ): ObservabilityIndicatorDetailResponse {
        // The arguments come in the order indicator, product, service, scenario, but the path uses
        // product, service, scenario, indicator. For example, (i1, p1, s1, c1) requests
        // /product/p1/service/s1/scenario/c1/indicator/i1.
        return client.get(
            resolveUrl("/product/$productId/service/$serviceId/scenario/$scenarioId/indicator/$indicatorId")
        ).body()

    }

    /**
     * Returns null when the server answers 206 Partial Content or when contentLength() is null, so
     * no comment and an empty reply both surface as null instead of a decoding attempt.
     */
    suspend fun getLastComment(entity: String): TrackEntityCommentResponse? {
        // The two takeIf steps run in order. A 206 status or a missing Content-Length turns the
        // chain null before body() is reached, so such replies are never read.
        return client.get(resolveUrl("/entity/$entity/comments/last")).takeIf {
            it.status != HttpStatusCode.PartialContent
        }?.takeIf { it.contentLength() != null }?.body<TrackEntityCommentResponse?>()
    }

    suspend fun getImsLocations(filter: FormSearchableRequest): FormSearchableResponse<ImsLocationResponse> {
        // Posts the filter and reads back one page of locations.
        return client.post(resolveUrl("/ims/location")) {
            setBody(filter)
        }.body()
    }

    suspend fun getImsLocation(id: String): ImsLocationResponse {
        // Same path as getImsLocations, but a GET with the id as a query parameter, returning a
        // single location.
        return client.get(resolveUrl("/ims/location")) {
            parameter("id", id)
        }.body()
    }

    suspend fun getImsLocationEquipment(locationId: String): ImsLocationEquipmentResponse {
        // The location id is put into the path, and the reply is that location's equipment.
        return client.get(resolveUrl("/ims/location/$locationId/equipment")).body()
    }
    suspend fun getNews(request: FormSearchableRequest): FormSearchableResponse<NewsResponse> {
        // The named urlString argument selects the get and post overloads that take a string
        // address.
        val httpResponse = client.post(
            urlString = buildUrl("/news")
        ) {
            setBody( request )
        }
        return httpResponse.body<FormSearchableResponse<NewsResponse>>()
    }

    suspend fun getNewsDetail(id: String): NewsComplexResponse {
        // The news id is put into the path unencoded, and the reply is the full item.
        val httpResponse = client.get(
            urlString = buildUrl("/news/$id")
        )
        return httpResponse.body<NewsComplexResponse>()
    }

    suspend fun getNotification(notificationId: String): NotificationResponse {
        // Reads one notification by its id.
        val httpResponse = client.get(
            urlString = buildUrl("/notifications/notification/$notificationId")
        )
        return httpResponse.body<NotificationResponse>()
    }

    suspend fun getNotificationScenarios(): List<NotificationScenarioGroupResponse> {
        // Reads every scenario group in one list, without paging.
        val httpResponse = client.get(
            urlString = buildUrl("/notifications/scenarios")
        )
        return httpResponse.body<List<NotificationScenarioGroupResponse>>()
    }

    // =========================================================================
    // Service Desk
    // =========================================================================

    suspend fun getServiceDeskPopular(): List<ServiceDeskPopularEntity> {
        // Reads the popular entities as one list, with no parameters.
        val httpResponse = client.get(
            urlString = buildUrl("/service-desk/popular")
        )
        return httpResponse.body<List<ServiceDeskPopularEntity>>()
    }

    // =========================================================================
    // Print
    // =========================================================================

    suspend fun getPrintJobs(): List<PrintJobResponse> {
        // Reads every print job in one list; submitPrintJob posts to this same path.
        val httpResponse = client.get(
            urlString = buildUrl("/print/jobs")
        )
        return httpResponse.body<List<PrintJobResponse>>()
    }

    // Kind 10 reads an observability product, any other kind a status page product.
    suspend fun getProduct(productId: String): Any? {
        // Kind 10 puts the id into the path. Any other kind reaches /status-page/product with the
        // id as the id query parameter.
        val httpResponse: HttpResponse =
            if (kind == 10) {
                client.get(
                    urlString = buildUrl("/product/$productId")
                )
            } else {
                client.get(
                    urlString = buildUrl("/status-page/product")
                ) {
                    parameter("id", productId)
                }
            }
        // The decoding branch repeats the kind check, so the reply of each branch is decoded with
        // its own type. Only the status page product is read as nullable.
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
        // The entity id is put into the path, and the comment request becomes the JSON body.
        val httpResponse = client.post(
            urlString = buildUrl("/entity/$entityId/comments")
        ) {
            // Sets JSON explicitly before the body so the comment request is serialized as JSON.
            // The reply is the stored comment.
            contentType(ContentType.Application.Json)
            setBody( request )
        }
        return httpResponse.body<TrackEntityCommentResponse>()
    }

    /**
     * The request and response types are declared through typeOf, with a KClass fallback. A null
     * request still produces a body, EmptyContent, and never an absent one.
     */
    suspend fun getObservabilityProducts(request: FormSearchableRequest?): FormSearchableResponse<ObservabilityProductItemResponse> {
        val url = buildUrl("/product")
        // The builder is assembled by hand and run through HttpStatement below, instead of through
        // client.post.
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(url)
        // A missing request is sent as an empty body
        // If typeOf throws, null is passed and only the KClass describes the body type.
        builder.setBody(
            request ?: EmptyContent,
            TypeInfo(
                FormSearchableRequest::class,
                try { typeOf<FormSearchableRequest>() } catch (e: Throwable) { null }
            )
        )
        // The apply sets Post a second time before execute. The reply is then decoded with an
        // explicit TypeInfo whose KType carries the generic argument.
        val response = HttpStatement(builder.apply { method = HttpMethod.Post }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                FormSearchableResponse::class,
                try { typeOf<FormSearchableResponse<ObservabilityProductItemResponse>>() } catch (e: Throwable) { null }
            )
        ) as FormSearchableResponse<ObservabilityProductItemResponse>
    }

    suspend fun getObservabilityProductSummary(id: String): ObservabilityProductSummaryResponse {
        val url = buildUrl("/product/${id}/summary")
        // This builder only sets the address. The method is set inside the HttpStatement call on
        // the next line.
        val builder = HttpRequestBuilder().apply { url(url) }
        // Decoding goes through bodyNullable, but the cast to the non-null summary type fails if
        // the decoded body is null.
        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                ObservabilityProductSummaryResponse::class,
                try { typeOf<ObservabilityProductSummaryResponse>() } catch (e: Throwable) { null }
            )
        ) as ObservabilityProductSummaryResponse
    }

    suspend fun getSmartEntityBlock(id: String): SmartEntityBlockResult {
        // The id is put into the path unencoded. The call follows the same builder and
        // HttpStatement steps as the summary call above.
        val uri = buildUrl("/smart/block/$id")
        val builder = HttpRequestBuilder().apply { url(uri) }
        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                SmartEntityBlockResult::class,
                try { typeOf<SmartEntityBlockResult>() } catch (e: Throwable) { null }
            )
        ) as SmartEntityBlockResult
    }

    suspend fun getCallerIdentityBuckets(request: CallerIdentityBucketRequest?): CallerIdentityBucketResponse {
        val url = buildUrl("/pir/bucket")
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        // The order matches getObservabilityProducts: method, address, body with its declared
        // type, then execute.
        builder.url(url)
        // A missing request is sent as an empty body
        builder.setBody(
            request ?: EmptyContent,
            TypeInfo(
                CallerIdentityBucketRequest::class,
                try { typeOf<CallerIdentityBucketRequest>() } catch (e: Throwable) { null }
            )
        )
        // The reply is decoded as CallerIdentityBucketResponse with its class and reflected type.
        val response = HttpStatement(builder.apply { method = HttpMethod.Post }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                CallerIdentityBucketResponse::class,
                try { typeOf<CallerIdentityBucketResponse>() } catch (e: Throwable) { null }
            )
        ) as CallerIdentityBucketResponse
    }

    suspend fun getStatusPageProducts(request: FormSearchableRequest?): FormSearchableResponse<StatusPageProduct> {
        // The same builder steps as getObservabilityProducts, with the status page path and
        // StatusPageProduct elements.
        val url = buildUrl("/status-page")
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(url)
        // A missing request is sent as an empty body
        builder.setBody(
            request ?: EmptyContent,
            TypeInfo(
                FormSearchableRequest::class,
                try { typeOf<FormSearchableRequest>() } catch (e: Throwable) { null }
            )
        )
        // The type passed to bodyNullable keeps StatusPageProduct as the element type, and the
        // cast then restates it.
        val response = HttpStatement(builder.apply { method = HttpMethod.Post }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                FormSearchableResponse::class,
                try { typeOf<FormSearchableResponse<StatusPageProduct>>() } catch (e: Throwable) { null }
            )
        ) as FormSearchableResponse<StatusPageProduct>
    }

    suspend fun getCallerIdentityConfig(): CallerIdentityConfig {
        // A plain GET with no parameters, decoded into the caller identity configuration.
        val uri = buildUrl("/pir/config")
        val builder = HttpRequestBuilder().apply { url(uri) }
        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                CallerIdentityConfig::class,
                try { typeOf<CallerIdentityConfig>() } catch (e: Throwable) { null }
            )
        ) as CallerIdentityConfig
    }

    /**
     * Sends the feedback form: the message, the context it was written in (left out when null) and
     * each attached file's bytes, all files under the one part name "attachments".
     */
    suspend fun sendFeedback(files: List<app.files.model.PlatformFile>, message: String, context: String?) {
        // File paths are read as content URIs through the app's global content resolver, so this
        // call depends on that context being set.
        val resolver = app.ui.AppContext.context.contentResolver
        client.submitFormWithBinaryData(
            buildUrl("/feedback/send"),
            formData {
                for (file in files) {
                    // A file whose stream can't be opened yields null and is skipped through
                    // continue, so the form is still sent with the remaining files. use closes
                    // each stream after its bytes are read.
                    val bytes = resolver.openInputStream(android.net.Uri.parse(file.path))?.use { it.readBytes() } ?: continue
                    append("attachments", bytes, Headers.build {
                        // The content type is guessed from the file name's extension: photo.png is
                        // sent as image/png, and an unknown extension falls back to a generic
                        // binary type.
                        append(HttpHeaders.ContentType, ContentType.defaultForFilePath(file.name).toString())
                        // escapeIfNeeded quotes the name only when it holds characters that a bare
                        // header value can't carry, such as spaces.
                        append(HttpHeaders.ContentDisposition, "filename=" + file.name.escapeIfNeeded())
                    })
                }
                // The message part is appended after all the attachments, and the optional context
                // part comes last.
                append("message", message)
                if (context != null) append("context", context)
            },
        )
    }

    fun resolveUrl(source: String?): String = when {
        source.isNullOrBlank() -> ""
        source.startsWith("http") -> source
        else -> buildUrl(source)
    }

    suspend fun downloadChannel(source: String): ByteReadChannel {
        // The source address is used as given, without buildUrl or resolveUrl, so it must already
        // be absolute.
        val builder = HttpRequestBuilder().apply { url(source) }
        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        // The reply is decoded as a ByteReadChannel rather than as JSON, so the caller reads the
        // raw bytes.
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                ByteReadChannel::class,
                try { typeOf<ByteReadChannel>() } catch (e: Throwable) { null }
            )
        ) as ByteReadChannel
    }

    suspend fun enterEmergencyRoom(id: String): EmergencyRoomResponse? {
        // Only this path and the status path encode the id. For example, an id of "a b" becomes
        // a%20b in the path.
        val url = buildUrl("/emergency-room/${id.encodeURLPathPart()}/enter")
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(url)
        // maxRetries 0 turns off the client's retries for this POST, so a failed enter is
        // attempted only once.
        builder.retry { maxRetries = 0 }
        // The method is already Post from two lines above, and the builder is passed to
        // HttpStatement without the apply used elsewhere.
        builder.method = HttpMethod.Post
        // This request goes straight to RequestStatement instead of through
        // the method-setting helper like the other calls in this class.
        val response = HttpStatement(builder, client).execute()
        // No decoding happens when the status is NoContent or the length is unknown;
        // both cases return null. Otherwise the body is read as a nullable EmergencyRoomResponse.
        return if (response.status == HttpStatusCode.NoContent || response.contentLength() == null) null else {
            // Reached only when the status isn't 204 and a Content-Length is present. A reply sent
            // without a length, such as a chunked one, returns null without being read.
            @Suppress("UNCHECKED_CAST")
            response.call.bodyNullable(
                TypeInfo(
                    EmergencyRoomResponse::class,
                    try { typeOf<EmergencyRoomResponse?>() } catch (e: Throwable) { null }
                )
            ) as EmergencyRoomResponse?
        }
    }

    suspend fun getCoworkingReservation(id: String): CoworkingReservationResponse {
        // The id is put into the path, and the reply is decoded with the same bodyNullable steps
        // as the other single-entity GETs.
        val uri = buildUrl("/coworking/reservation/$id")
        val builder = HttpRequestBuilder().apply { url(uri) }
        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                CoworkingReservationResponse::class,
                try { typeOf<CoworkingReservationResponse>() } catch (e: Throwable) { null }
            )
        ) as CoworkingReservationResponse
    }

    suspend fun getDutySchedule(id: String): DutyScheduleResponse {
        // Reads one duty schedule by id; getDutyDays reads the days beneath this same path.
        val uri = buildUrl("/duty/schedule/$id")
        val builder = HttpRequestBuilder().apply { url(uri) }
        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.call.bodyNullable(
            TypeInfo(
                DutyScheduleResponse::class,
                try { typeOf<DutyScheduleResponse>() } catch (e: Throwable) { null }
            )
        ) as DutyScheduleResponse
    }
    /** A team's schedule by day, from [from] to [to] (ISO dates): each day's members on duty and their shifts. */
    suspend fun getDutyDays(id: String, from: String, to: String): List<DutyDateSchedule> =
        client.get(buildUrl("/duty/schedule/$id/days")) {
            // Both bounds are sent as plain query strings, exactly as the caller passes them.
            parameter("from", from)
            parameter("to", to)
        }.body()

    /** Marks a duty team a favourite of the user, or takes it out. */
    suspend fun setDutyFavorite(id: String, favorite: Boolean) {
        // The flag is the favorite query parameter, and the reply isn't read.
        client.post(buildUrl("/duty/teams/$id/favorite")) { parameter("favorite", favorite) }
    }

    suspend fun fetchMessages(
        filter: FormSearchableRequest,
    ): FormSearchableResponse<Message> {
        // Uses buildPath, as do the calls that follow, instead of buildUrl.
        val path = buildPath("/messaging/fetch")
        val request =
            HttpRequestBuilder().apply {
                // client.post below also sets Post, so the method set here only matches what the
                // helper applies.
                method = HttpMethod.Post
                url(path)
                setBody(filter)
            }
        // The prebuilt request, with the filter as its body, is sent, and the reply is read as one
        // page of messages.
        return client.post(request).body()
    }

    suspend fun getServiceDeskSection(id: String): ServiceDeskSectionComplex {
        val request =
            HttpRequestBuilder().apply {
                // The section id is put into the path of the prebuilt request.
                url(buildPath("/service-desk/section/$id"))
            }
        return client.get(request).body()
    }

    suspend fun generateSmartHint(path: String): SmartEntityHintResponse? {
        val request =
            HttpRequestBuilder().apply {
                url(buildPath("/smart/$path/generate-hint"))
                // Hint generation is given 90_000 ms (90 s) for the whole request and for socket
                // inactivity. A slower server ends the call with a timeout.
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
                // Reads the whole catalog as a list of sections.
                url(buildPath("/service-desk/catalog/section"))
            }
        return client.get(request).body()
    }

    suspend fun smartHintFromSn(entitySn: String): SmartEntityHintResponse? {
        val request =
            HttpRequestBuilder().apply {
                // The caller's string is passed to buildPath as the whole path, so it decides the
                // endpoint. The same 90 s timeouts as generateSmartHint apply.
                url(buildPath(entitySn))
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
                // providerId fills the /product/ segment and productId fills the /service/
                // segment, so a product is requested under the provider's id.
                url(buildPath("/product/$providerId/service/$productId"))
            }
        return client.get(request).body()
    }

    suspend fun getAlarmNews(): ServiceDeskAlarmNews? {
        val request =
            HttpRequestBuilder().apply {
                // The result type is nullable, so the body may decode to null.
                url(buildPath("/service-desk/alarm-news"))
            }
        return client.get(request).body()
    }

    suspend fun getServiceDeskService(id: String): ServiceDeskServiceComplex {
        val request =
            HttpRequestBuilder().apply {
                // The service id is put into the path.
                url(buildPath("/service-desk/service/$id"))
            }
        return client.get(request).body()
    }

    suspend fun getServiceDeskApplication(id: String): ServiceDeskApplicationComplex {
        val request =
            HttpRequestBuilder().apply {
                // The application id is put into the path.
                url(buildPath("/service-desk/application/$id"))
            }
        return client.get(request).body()
    }

    suspend fun getEmergencyRoomStatus(emergencyRoomKey: String): EmergencyRoomResponse? {
        val request =
            HttpRequestBuilder().apply {
                // The key is encoded before being put into the path, as in enterEmergencyRoom.
                url(buildPath("/emergency-room/${emergencyRoomKey.encodeURLPathPart()}/status"))
            }
        // Kept as an HttpResponse so the status and headers can be checked before any decoding.
        val response: HttpResponse = client.get(request)
        // An empty answer or one without a content type means there is no status to read.
        return if (response.status == HttpStatusCode.NoContent || response.contentType() == null) {
            // The test here is on the content type, not the length as in enterEmergencyRoom, so a
            // chunked JSON reply is still decoded.
            null
        } else {
            response.body<EmergencyRoomResponse?>()
        }
    }

    suspend fun getServiceDeskApplications(request: ServiceDeskApplicationsRequest?): ServiceDeskApplicationsResponse {
        // The request, which may be null, is the body, and the reply is decoded as the
        // applications response.
        return client.post(buildUrl("/service-desk/application")) {
            setBody(request)
        }.body<ServiceDeskApplicationsResponse>()
    }

    suspend fun getStories(request: FormSearchableRequest?): FormSearchableResponse<StoryResponse> {
        // Posts the filter, possibly null, and reads back one page of stories.
        return client.post(buildUrl("/stories")) {
            setBody(request)
        }.body<FormSearchableResponse<StoryResponse>>()
    }

    suspend fun getApprovalSystems(): List<ApprovalSystemResponse> {
        // Reads every approval system in one list.
        return client.get(buildUrl("/approvals/systems")).body<List<ApprovalSystemResponse>>()
    }

    suspend fun getSubordinates(login: String?, search: String?, offset: Int?, limit: Int?): List<UserResponse> {
        // Ktor leaves out a parameter whose value is null. For example, login "u1" with every
        // other argument null sends only login=u1.
        return client.get(buildUrl("/users/subordinates")) {
            parameter("login", login)
            parameter("search", search)
            parameter("offset", offset)
            parameter("limit", limit)
        }.body<List<UserResponse>>()
    }

    suspend fun getApprovals(id: String): List<ApprovalResponse> {
        // The id is put into the path, and the reply is every approval for it.
        return client.get(buildUrl("/approvals/$id")).body<List<ApprovalResponse>>()
    }

    suspend fun getTeam(login: String): UserTeamResponse? {
        // The login is a query parameter. The reply is checked before decoding, as in
        // enterEmergencyRoom.
        val response = client.get(buildUrl("/users/team")) {
            parameter("login", login)
        }
        // Responses without content yield no team
        return if (response.status == HttpStatusCode.NoContent || response.contentLength() == null) {
            // A 204 or a reply without a Content-Length gives null, so the caller can't tell a
            // missing team from an unmeasured body.
            null
        } else {
            response.body<UserTeamResponse?>()
        }
    }

    suspend fun getBirthdays(): List<String> {
        // Same path as fetchBirthdays, but a GET without login or subscribe.
        return client.get(buildUrl("/birthdays")).body<List<String>>()
    }

    suspend fun getDutyTeams(request: DutyTeamsRequest?): DutyTeamsResponse {
        // Posts the request, possibly null, and reads back the teams response.
        return client.post(buildUrl("/duty/teams")) {
            setBody(request)
        }.body<DutyTeamsResponse>()
    }

    suspend fun getBlueprint(id: String): ServiceDeskBlueprint {
        // The blueprint id is put into the path unencoded.
        return client.get(buildUrl("/service-desk/blueprint/$id")).body<ServiceDeskBlueprint>()
    }

	// User API
	suspend fun getUserComplex(login: String): UserComplexResponse {
		// The address is set inside the request block, with url() called before the login
		// parameter is added.
		return client.get {
			url(buildUrl("/users/complex"))
			parameter("login", login)
		}.body()
	}

	suspend fun getUserAbsenceCalendar(login: String, year: Int): AbsenceCalendarResponse =
		client.get {
			url(buildUrl("/users/absence-calendar"))
			parameter("login", login)
			parameter("year", year)
		}.body()

	suspend fun getUserImage(login: String): ByteReadChannel =
		client.get {
			url(buildUrl("/users/image"))
			parameter("login", login)
		}.body()

	suspend fun getUserVcard(login: String): ByteReadChannel =
		client.get {
			url(buildUrl("/users/vcard"))
			parameter("login", login)
		}.body()

	suspend fun getUsers(logins: List<String>): List<UserResponse> =
		client.get {
			url(buildUrl("/users"))
			logins.forEach { parameter("logins", it) }
		}.body()


	// Team API
	suspend fun getTeamAbsenceCalendar(login: String, year: Int): AbsenceCalendarResponse =
		client.get {
			// Unlike getAbsenceCalendar, the team here is named by a login query parameter, not by
			// an id in the path.
			url(buildUrl("/users/team/absence-calendar"))
			parameter("login", login)
			parameter("year", year)
		}.body()

	// ServiceDesk API
	suspend fun getServiceDeskCarousel(): ServiceDeskCarousel =
		client.get {
			// A parameterless GET decoded into the carousel.
			url(buildUrl("/service-desk/carousel"))
		}.body()

	suspend fun getServiceDeskCatalogSection(id: String): ServiceDeskCatalogSection =
		client.get {
			// The section id is put into the path; getServiceDeskCatalog lists every section.
			url(buildUrl("/service-desk/catalog/section/${id}"))
		}.body()

	suspend fun getServiceDeskCategoryComplex(sectionId: String, categoryId: String): ServiceDeskCategoryComplex =
		client.get {
			// The category id goes into the path and the section id into the sectionId query
			// parameter.
			url(buildUrl("/service-desk/category/${categoryId}"))
			parameter("sectionId", sectionId)
		}.body()

	// Smart API
	suspend fun getSmartChangeApprovalProgress(id: String): FormSearchableResponse<SmartChangeApprovalStageResponse> =
		client.get {
			// Returns the approval stages wrapped in a FormSearchableResponse page.
			url(buildUrl("/smart/${id}/change/approval-progress"))
		}.body()


	// Messaging
	suspend fun getChat(id: String): ChatResponse =
		client.get {
			// The chat id is put into the path unencoded.
			url(buildUrl("/messaging/chat/${id}"))
		}.body()

    suspend fun getEntityComments(
        entityId: String
    ): FormSearchableResponse<TrackEntityCommentResponse>{
        // Returns every comment of the entity as one FormSearchableResponse page.
        val response: HttpResponse  = client.get(buildUrl("/entity/${entityId}/comments"))
        return response.body()
    }

    suspend fun getVcardQr(
        login: String
    ): ByteReadChannel{
        val response: HttpResponse  = client.get(buildUrl("/users/vcard-qr")) {
            parameter("login", login)
            // fullCard is always sent as true, so the QR holds the full card. The reply is raw
            // bytes.
            parameter("fullCard", true)
            }
        return response.body()
    }

    suspend fun getBirthdaysComplex(
    ): List<BirthdayComplexResponse>{
        // Reads the birthday list with details rather than the plain strings of getBirthdays.
        val response: HttpResponse  = client.get(buildUrl("/birthdays/complex"))
        return response.body()
    }

    suspend fun getSmartWorkDetails(
        entityId: String,
        search: String
    ): SmartEntityWorkDetails{
        // The search text is a query parameter that narrows the work details returned.
        val response: HttpResponse  = client.get(buildUrl("/smart/${entityId}/work-details")) {
            parameter("search", search)
            }
        return response.body()
    }

    suspend fun getSmartEntity(
        entityId: String
    ): SmartEntityComplex{
        // The entity id is put into the path, and the reply is the full smart entity.
        val response: HttpResponse  = client.get(buildUrl("/smart/${entityId}"))
        return response.body()
    }

    suspend fun getObneVexWorkDetails(
        blockId: String
    ): List<ObneVexWorkDetail>{
        // The block id is put into the path, and the reply lists that block's work details.
        val response: HttpResponse  = client.get(buildUrl("/tech-block/${blockId}/work-details"))
        return response.body()
    }

    // The variant selects which module's configuration endpoint is queried and how it is decoded.
    suspend fun getConfiguration(
    ): Any{
        // For example, kind 5 reads /duty/configuration as DutyConfiguration, and kind 0, or any
        // value not listed, reads the status page configuration. The caller must cast the Any it
        // gets back.
        return when (kind) {
            2 -> client.get(buildUrl("/news/configuration")).body<FormSearchableConfiguration>()
            5 -> client.get(buildUrl("/duty/configuration")).body<DutyConfiguration>()
            13 -> client.get(buildUrl("/service-desk/configuration")).body<ServiceDeskConfiguration>()
            15 -> client.get(buildUrl("/smart/configuration")).body<SmartConfiguration>()
            else -> client.get(buildUrl("/status-page/configuration")).body<FormSearchableConfiguration>()
        }
    }

    /**
     * The app's configuration (dashboard, search groups, enabled features): GET /app/configuration,
     * decoded with the configuration's own JSON (its dashboard widgets are polymorphic).
     */
    suspend fun getAppConfiguration(): AppConfiguration =
        app.ui.AppViewModel.json.decodeFromString(AppConfiguration.serializer(), client.get(buildUrl("/app/configuration")).bodyAsText())

    /** Submits the print jobs [jobIds] to [printerName] via POST
     *  /print/jobs?printerName=...&jobIds=... and returns the [PrintStartResponse]. */
    suspend fun submitPrintJob(
        jobIds: ArrayList<String>,
        printerName: String,
    ): PrintStartResponse {
        // Built by hand like the other HttpStatement calls; the POST carries no body, only query
        // parameters.
        val urlString = buildUrl("/print/jobs")
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post

        builder.url(urlString)
        builder.parameter("printerName", printerName)
        // Each job id is its own repeated parameter. For example, ["1", "2"] sends
        // jobIds=1&jobIds=2, and an empty list sends none.
        for (jobId in jobIds) builder.parameter("jobIds", jobId)

        val response = HttpStatement(builder.apply { method = HttpMethod.Post }, client).execute()
        val call = response.call
        // Expected body type; the reflected type stays null where it can't be created
        val bodyClass = PrintStartResponse::class
        // If typeOf throws, only the KClass describes the body, and any generic information is
        // lost.
        val bodyType: KType? = try {
            typeOf<PrintStartResponse>()
        } catch (e: Throwable) {
            null
        }
        // The cast fails if the decoded body is null.
        return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as PrintStartResponse
    }

    /** Fetches department details via GET /departments?id=... and deserializes
     *  the result into [DepartmentComplexResponse]. */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getDepartment(id: String): DepartmentComplexResponse {
        val urlString = buildUrl("/departments")
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        // The department id is a query parameter, not a path segment.
        builder.parameter("id", id)

        // The apply sets Get just before the request runs.
        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        val call = response.call
        val bodyClass = DepartmentComplexResponse::class
        val bodyType: KType? = try {
            typeOf<DepartmentComplexResponse>()
        } catch (e: Throwable) {
            null
        }
        return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as DepartmentComplexResponse
    }

    /** Marks a news story as read via POST /stories/{storyId}/read. */
    suspend fun markStoryRead(storyId: String) {
        val urlString = buildUrl("/stories/$storyId/read")
        val builder = HttpRequestBuilder()
        val method = HttpMethod.Post
        builder.method = method

        builder.url(urlString)

        // The builder already carries Post, so it is passed to HttpStatement without the apply
        // used elsewhere.
        val response = HttpStatement(builder, client).execute()
        val call = response.call
        val bodyClass = Unit::class
        val bodyType: KType? = try {
            typeOf<Unit>()
        } catch (e: Throwable) {
            null
        }
        // The decoded Unit is thrown away. Reading it only runs the reply through the client's
        // pipeline.
        call.bodyNullable(TypeInfo(bodyClass, bodyType)) as Unit
    }

    /** Fetches the list of departments for a user via GET /users/departments?login=... */
    suspend fun getUserDepartments(login: String): List<DepartmentResponse> {
        val urlString = buildUrl("/users/departments")
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        builder.parameter("login", login)

        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        val call = response.call
        // The KClass is only List; the DepartmentResponse element type comes only from the
        // reflected KType on the next lines.
        val bodyClass = List::class
        val bodyType: KType? = try {
            typeOf<List<DepartmentResponse>>()
        } catch (e: Throwable) {
            null
        }
        return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as List<DepartmentResponse>
    }

    /** Resolves a short URL via GET /shorty/resolve?url=... */
    suspend fun resolveShortUrl(url: String): ShortUrlResponse? {
        val urlString = buildUrl("/shorty/resolve")
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        // The short URL to resolve is sent as the url query parameter.
        builder.parameter("url", url)

        val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
        val call = response.call
        val bodyClass = ShortUrlResponse::class
        val bodyType: KType? = try {
            // The declared type is nullable, so a null body passes the cast and comes back to the
            // caller as null.
            typeOf<ShortUrlResponse?>()
        } catch (e: Throwable) {
            null
        }
        return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as ShortUrlResponse?
    }

    // ── Approvals ──────────────────────────────────────────────────────────────

    /** Fetches a single approval via GET /approvals/approval/{id}. */
    suspend fun getApproval(id: String):  ApprovalResponse {
        val url = buildUrl("/approvals/approval/$id")
        // The address is set in apply, and the method is set where the statement is created.
        val request = HttpRequestBuilder().apply { url(url) }
        val response = HttpStatement(request.apply { method = HttpMethod.Get }, client).execute()
        val call = response.call
        val bodyClass = ApprovalResponse::class
        val bodyType: KType? = try {
            typeOf<ApprovalResponse>()
        } catch (e: Throwable) {
            null
        }
        return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as ApprovalResponse
    }


    /**
     * Search users
     * @param searchableDto the search request, sent as an empty body when null
     * @return the matching users
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun searchUsers(searchableDto: FormSearchableRequest?): FormSearchableResponse<UserResponse> {
        val urlString = buildUrl("/users/search")
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(urlString)
        // A null request is replaced by EmptyContent, so a body object is always set. The
        // declared body type below stays FormSearchableRequest in both cases.
        val requestClass = FormSearchableRequest::class
        val requestType: KType? = try {
            typeOf<FormSearchableRequest>()
        } catch (e: Throwable) {
            null
        }
        // The null case sends EmptyContent while the declared type is still FormSearchableRequest.
        builder.setBody(searchableDto ?: EmptyContent, TypeInfo(requestClass, requestType))
        // This POST to /users/search carries a body, whereas search with kind 4 sends a GET with a
        // search parameter to the same path.
        val response = HttpStatement(builder.apply { method = HttpMethod.Post }, client).execute()
        val call = response.call
        val bodyClass = FormSearchableResponse::class
        val bodyType: KType? = try {
            typeOf<FormSearchableResponse<UserResponse>>()
        } catch (e: Throwable) {
            null
        }
        // The result is one page of users, cast to the declared response type.
        return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as FormSearchableResponse<UserResponse>
    }

    /**
     * Fetches the absence calendar of a team
     * @param id of type kotlin.String
     * @param year the calendar year
     * @return the team's absence calendar
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getAbsenceCalendar(id: String, year: Int): AbsenceCalendarResponse {
        // The team id is a path segment, and year is added as a query parameter on the next line.
        val url = buildUrl("/users/team/$id/absence-calendar")
        val request = HttpRequestBuilder().apply { url(url) }
        request.parameter("year", year)
        // The apply sets Get just before execute.
        val response = HttpStatement(request.apply { method = HttpMethod.Get }, client).execute()
        val call = response.call
        val bodyClass = AbsenceCalendarResponse::class
        val bodyType: KType? = try {
            typeOf<AbsenceCalendarResponse>()
        } catch (e: Throwable) {
            null
        }
        return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as AbsenceCalendarResponse
    }
    /**
     * Search users or, depending on [kind], the service desk
     * @param search of type kotlin.String
     * @return a List<UserResponse> when [kind] is 4, else a List<ServiceDeskSearchGroup>
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun search(search: String): Any? {
        // Kind 4 searches users, and every other kind searches the service desk. Both send a GET
        // with one search parameter and decode a list.
        when (kind) {
            4 -> {
                val urlString = buildUrl("/users/search")
                val builder = HttpRequestBuilder()
                builder.url(urlString)
                builder.parameter("search", search)
                // Users are found here with a GET carrying the search text as a query parameter.
                val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
                val call = response.call
                val bodyClass = List::class
                val bodyType: KType? = try {
                    typeOf<List<UserResponse>>()
                } catch (e: Throwable) {
                    null
                }
                // The result is a List<UserResponse>, returned through the Any? result type.
                return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as List<UserResponse>
            }
            else -> {
                // The default branch, taken for kind 0 among others, queries the service desk
                // search.
                val urlString = buildUrl("/service-desk/search")
                val builder = HttpRequestBuilder()
                builder.url(urlString)
                builder.parameter("search", search)
                val response = HttpStatement(builder.apply { method = HttpMethod.Get }, client).execute()
                val call = response.call
                val bodyClass = List::class
                val bodyType: KType? = try {
                    typeOf<List<ServiceDeskSearchGroup>>()
                } catch (e: Throwable) {
                    null
                }
                // The result is a List<ServiceDeskSearchGroup>, so callers must cast according to
                // the kind they built.
                return call.bodyNullable(TypeInfo(bodyClass, bodyType)) as List<ServiceDeskSearchGroup>
            }
        }
    }
}
