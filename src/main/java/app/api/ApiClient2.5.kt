package app.api

import app.core.HttpClient
import app.db.DispatchFunction
import app.emergency.model.EmergencyRoomResponse
import app.factory.FormApiContext
import app.factory.JsonContentType
import app.factory.PathEncoder
import app.model.CallerIdentityBucketRequest
import app.model.CallerIdentityBucketResponse
import app.model.CallerIdentityConfig
import bodies.ResponseBodyMarker
import calls.ComposeArgs
import coworking.CoworkingReservationResponse
import duty.DutyScheduleResponse
import form.FormSearchableRequest
import formatting.StringFormatter
import handlers.BaseApiService
import io.ktor.utils.io.ByteReadChannel
import kotlin.reflect.typeOf
import model.billing.FormSearchableResponse
import model.billing.StatusPageProduct
import observability2.ObservabilityProductItemResponse
import observability2.ObservabilityProductSummaryResponse
import plugins.RequestPlugins
import request.RequestBuilder
import request.RequestHelper
import responses.bodyOrNull
import jalnefen.SmartEntityBlockResult
import typeinfo.TypeInfo

/**
 * Each call builds its URL with buildUrl, except downloadChannel. Body-carrying calls use
 * FormApiContext.PRIMARY, and the id and config lookups use SECONDARY. Responses are decoded with
 * receiveOrThrowT against the declared return type.
 */
class ApiClient2(val client: HttpClient) : BaseApiService() {

    /**
     * The request and response types are declared through typeOf, with a KClass fallback. A null
     * request still produces a body, ResponseBodyMarker, and never an absent one.
     */
    suspend fun getObservabilityProducts(request: FormSearchableRequest?): FormSearchableResponse<ObservabilityProductItemResponse> {
        val url = buildUrl("/product")
        val builder = RequestBuilder()
        builder.applyMethod(FormApiContext.PRIMARY)
        RequestHelper.url(builder, url)
        // A missing request is sent as an empty body
        builder.body = request ?: ResponseBodyMarker
        // If typeOf throws, null is passed and only the KClass describes the body type.
        StringFormatter.setBodyType(
            FormSearchableRequest::class,
            try { typeOf<FormSearchableRequest>() } catch (e: Throwable) { null },
            builder
        )
        val response = ComposeArgs.sendRequest(builder, FormApiContext.PRIMARY, builder, client).execute()
        // Type erasure hides the ObservabilityProductItemResponse argument from this cast. A wrong
        // element type shows up only when items are read.
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                FormSearchableResponse::class,
                try { typeOf<FormSearchableResponse<ObservabilityProductItemResponse>>() } catch (e: Throwable) { null }
            )
        ) as FormSearchableResponse<ObservabilityProductItemResponse>
    }

    suspend fun getObservabilityProductSummary(id: String): ObservabilityProductSummaryResponse {
        val url = buildUrl("/product/${id}/summary")
        val builder = ComposeArgs.createRequest(url)
        val response = ComposeArgs.sendRequest(builder, FormApiContext.SECONDARY, builder, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                ObservabilityProductSummaryResponse::class,
                try { typeOf<ObservabilityProductSummaryResponse>() } catch (e: Throwable) { null }
            )
        ) as ObservabilityProductSummaryResponse
    }

    suspend fun getSmartEntityBlock(id: String): SmartEntityBlockResult {
        val uri = buildUrl("/smart/block/$id")
        val builder = ComposeArgs.createRequest(uri)
        val response = ComposeArgs.sendRequest(builder, FormApiContext.SECONDARY, builder, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                SmartEntityBlockResult::class,
                try { typeOf<SmartEntityBlockResult>() } catch (e: Throwable) { null }
            )
        ) as SmartEntityBlockResult
    }

    suspend fun getCallerIdentityBuckets(request: CallerIdentityBucketRequest?): CallerIdentityBucketResponse {
        val url = buildUrl("/pir/bucket")
        val builder = RequestBuilder()
        builder.applyMethod(FormApiContext.PRIMARY)
        RequestHelper.url(builder, url)
        // A missing request is sent as an empty body
        builder.body = request ?: ResponseBodyMarker
        StringFormatter.setBodyType(
            CallerIdentityBucketRequest::class,
            try { typeOf<CallerIdentityBucketRequest>() } catch (e: Throwable) { null },
            builder
        )
        val response = ComposeArgs.sendRequest(builder, FormApiContext.PRIMARY, builder, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                CallerIdentityBucketResponse::class,
                try { typeOf<CallerIdentityBucketResponse>() } catch (e: Throwable) { null }
            )
        ) as CallerIdentityBucketResponse
    }

    suspend fun getStatusPageProducts(request: FormSearchableRequest?): FormSearchableResponse<StatusPageProduct> {
        val url = buildUrl("/status-page")
        val builder = RequestBuilder()
        builder.applyMethod(FormApiContext.PRIMARY)
        RequestHelper.url(builder, url)
        // A missing request is sent as an empty body
        builder.body = request ?: ResponseBodyMarker
        StringFormatter.setBodyType(
            FormSearchableRequest::class,
            try { typeOf<FormSearchableRequest>() } catch (e: Throwable) { null },
            builder
        )
        val response = ComposeArgs.sendRequest(builder, FormApiContext.PRIMARY, builder, client).execute()
        // Type erasure hides the StatusPageProduct argument from this cast, so a wrong element
        // type shows up only when items are read.
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                FormSearchableResponse::class,
                try { typeOf<FormSearchableResponse<StatusPageProduct>>() } catch (e: Throwable) { null }
            )
        ) as FormSearchableResponse<StatusPageProduct>
    }

    suspend fun getCallerIdentityConfig(): CallerIdentityConfig {
        val uri = buildUrl("/pir/config")
        val builder = ComposeArgs.createRequest(uri)
        val response = ComposeArgs.sendRequest(builder, FormApiContext.SECONDARY, builder, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                CallerIdentityConfig::class,
                try { typeOf<CallerIdentityConfig>() } catch (e: Throwable) { null }
            )
        ) as CallerIdentityConfig
    }

    /**
     * Null or blank input gives "", not a base URL. Any value starting with "http", which includes
     * "https", passes through unchanged. Everything else, for example "/img/a.png", goes through
     * buildUrl.
     */
    fun resolveUrl(source: String?): String = when {
        source.isNullOrBlank() -> ""
        source.startsWith("http") -> source
        else -> buildUrl(source)
    }

    /**
     * Unlike the other calls here, source does not go through buildUrl, so it reaches
     * createRequest exactly as passed.
     */
    suspend fun downloadChannel(source: String): ByteReadChannel {
        val builder = ComposeArgs.createRequest(source)
        val response = ComposeArgs.sendRequest(builder, FormApiContext.SECONDARY, builder, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                ByteReadChannel::class,
                try { typeOf<ByteReadChannel>() } catch (e: Throwable) { null }
            )
        ) as ByteReadChannel
    }

    suspend fun enterEmergencyRoom(id: String): EmergencyRoomResponse? {
        // The id goes through PathEncoder before it enters the path. The other ids in this class
        // are inserted into their paths as given.
        val url = buildUrl("/emergency-room/${PathEncoder.encode(id)}/enter")
        val builder = RequestBuilder()
        builder.applyMethod(FormApiContext.PRIMARY)
        RequestHelper.url(builder, url)
        RequestPlugins.configure(builder, DispatchFunction(26))
        // This is set again after RequestPlugins.configure, so PRIMARY is the method when the
        // statement executes.
        builder.method = FormApiContext.PRIMARY
        // This request goes straight to RequestStatement instead of through
        // ComposeArgs.sendRequest like the other calls in this class.
        val response = RequestStatement(builder, client).execute()
        // No decoding happens when the status equals JsonContentType.JSON or bodyOrNull() is null;
        // both cases return null. Otherwise the body is read as a nullable EmergencyRoomResponse.
        return if (response.status == JsonContentType.JSON || response.bodyOrNull() == null) null else {
            @Suppress("UNCHECKED_CAST")
            response.getRequestData().receiveOrThrowT(
                TypeInfo(
                    EmergencyRoomResponse::class,
                    try { typeOf<EmergencyRoomResponse?>() } catch (e: Throwable) { null }
                )
            ) as EmergencyRoomResponse?
        }
    }

    suspend fun getCoworkingReservation(id: String): CoworkingReservationResponse {
        val uri = buildUrl("/coworking/reservation/$id")
        val builder = ComposeArgs.createRequest(uri)
        val response = ComposeArgs.sendRequest(builder, FormApiContext.SECONDARY, builder, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                CoworkingReservationResponse::class,
                try { typeOf<CoworkingReservationResponse>() } catch (e: Throwable) { null }
            )
        ) as CoworkingReservationResponse
    }

    suspend fun getDutySchedule(id: String): DutyScheduleResponse {
        val uri = buildUrl("/duty/schedule/$id")
        val builder = ComposeArgs.createRequest(uri)
        val response = ComposeArgs.sendRequest(builder, FormApiContext.SECONDARY, builder, client).execute()
        @Suppress("UNCHECKED_CAST")
        return response.getRequestData().receiveOrThrowT(
            TypeInfo(
                DutyScheduleResponse::class,
                try { typeOf<DutyScheduleResponse>() } catch (e: Throwable) { null }
            )
        ) as DutyScheduleResponse
    }
}
