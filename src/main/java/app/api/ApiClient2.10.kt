package app.api

import app.factory.FormApiContext
import app.serialization.PrintStartResponse
import app.servicedesk2.ServiceDeskSearchGroup
import approval.ApprovalResponse
import body.RequestBodyTypes
import codec.serial.ShortUrlResponse
import compose.ComposeArgs
import content.ResponseBodyMarker
import definitions.api.directory.AbsenceCalendarResponse
import definitions.api.directory.DepartmentComplexResponse
import definitions.api.directory.DepartmentResponse
import definitions.api.directory.UserResponse
import form.FormSearchableRequest
import model.billing.FormSearchableResponse
import parameters.CoroutineContextHolder
import reflection.BodyTypeInfo
import request.RequestBuilder
import request.RequestHelper
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** API client for the backend's print, directory, story, short URL, approval and search endpoints.
 *
 *  Each method builds the URL with [buildUrl], prepares the request for [client],
 *  executes it and returns the deserialized response body. [arg] selects the
 *  endpoint that [search] queries. */
internal class ApiClient2(val arg: Int, val client: bh.c_2) : ApiClientBase() {

    /** Submits the print jobs [jobIds] to [printerName] via POST
     *  /print/jobs?printerName=...&jobIds=... and returns the [PrintStartResponse]. */
    suspend fun submitPrintJob(
        jobIds: ArrayList<String>,
        printerName: String,
    ): PrintStartResponse {
        val urlString = buildUrl("/print/jobs")
        val builder = RequestBuilder()
        // The same Post context is also passed to prepare below.
        builder.setContext(FormApiContext.Post)

        RequestHelper.setUrl(builder, urlString)
        CoroutineContextHolder.addParameter(builder, "printerName", printerName)
        // Each id becomes its own "jobIds" parameter, so the key repeats once per job in list
        // order. An empty list sends only printerName.
        for (jobId in jobIds) CoroutineContextHolder.addParameter(builder, "jobIds", jobId)

        val response = ComposeArgs.prepare(builder, FormApiContext.Post, builder, client).execute()
        val call = response.getRequestData()
        // Expected body type; the reflected type stays null where it can't be created
        val bodyClass = PrintStartResponse::class
        val bodyType: KType? = try {
            typeOf<PrintStartResponse>()
        } catch (e: Throwable) {
            null
        }
        return call.receive(BodyTypeInfo(bodyClass, bodyType)) as PrintStartResponse
    }

    /** Fetches department details via GET /departments?id=... and deserializes
     *  the result into [DepartmentComplexResponse]. */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getDepartment(id: String): DepartmentComplexResponse {
        val urlString = buildUrl("/departments")
        val builder = RequestBuilder()
        RequestHelper.setUrl(builder, urlString)
        // This query parameter is attached before prepare, so it is part of the executed request.
        CoroutineContextHolder.addParameter(builder, "id", id)

        val response = ComposeArgs.prepare(builder, FormApiContext.Get, builder, client).execute()
        val call = response.getRequestData()
        val bodyClass = DepartmentComplexResponse::class
        val bodyType: KType? = try {
            typeOf<DepartmentComplexResponse>()
        } catch (e: Throwable) {
            null
        }
        return call.receive(BodyTypeInfo(bodyClass, bodyType)) as DepartmentComplexResponse
    }

    /** Marks a news story as read via POST /stories/{storyId}/read. */
    suspend fun markStoryRead(storyId: String) {
        val urlString = buildUrl("/stories/$storyId/read")
        val builder = RequestBuilder()
        val method = FormApiContext.Post
        builder.setContext(method)

        RequestHelper.setUrl(builder, urlString)

        // The method is already set on the builder at this point, and only the builder and client
        // are passed on.
        val response = PreparedRequest(builder, client).execute()
        val call = response.getRequestData()
        val bodyClass = Unit::class
        val bodyType: KType? = try {
            typeOf<Unit>()
        } catch (e: Throwable) {
            null
        }
        // The result is discarded. The cast only asserts that the body was read as Unit.
        call.receive(BodyTypeInfo(bodyClass, bodyType)) as Unit
    }

    /** Fetches the list of departments for a user via GET /users/departments?login=... */
    suspend fun getUserDepartments(login: String): List<DepartmentResponse> {
        val urlString = buildUrl("/users/departments")
        val builder = RequestBuilder()
        RequestHelper.setUrl(builder, urlString)
        CoroutineContextHolder.addParameter(builder, "login", login)

        val response = ComposeArgs.prepare(builder, FormApiContext.Get, builder, client).execute()
        val call = response.getRequestData()
        // The class token is the erased List, so only the KType carries the DepartmentResponse
        // element type. If typeOf fails, the element type is lost.
        val bodyClass = List::class
        val bodyType: KType? = try {
            typeOf<List<DepartmentResponse>>()
        } catch (e: Throwable) {
            null
        }
        // Generic casts are erased at runtime. This checks only that the result is a List, not
        // what its elements are.
        return call.receive(BodyTypeInfo(bodyClass, bodyType)) as List<DepartmentResponse>
    }

    /** Resolves a short URL via GET /shorty/resolve?url=... */
    suspend fun resolveShortUrl(url: String): ShortUrlResponse? {
        val urlString = buildUrl("/shorty/resolve")
        val builder = RequestBuilder()
        RequestHelper.setUrl(builder, urlString)
        CoroutineContextHolder.addParameter(builder, "url", url)

        val response = ComposeArgs.prepare(builder, FormApiContext.Get, builder, client).execute()
        val call = response.getRequestData()
        val bodyClass = ShortUrlResponse::class
        val bodyType: KType? = try {
            // The nullable KType tells the reader that an empty or null body is allowed. The class
            // token stays the non-null ShortUrlResponse.
            typeOf<ShortUrlResponse?>()
        } catch (e: Throwable) {
            null
        }
        return call.receive(BodyTypeInfo(bodyClass, bodyType)) as ShortUrlResponse?
    }

    // ── Approvals ──────────────────────────────────────────────────────────────

    /** Fetches a single approval via GET /approvals/approval/{id}. */
    suspend fun getApproval(id: String):  ApprovalResponse {
        val url = buildUrl("/approvals/approval/$id")
        // Here the request is built straight from the URL instead of through RequestBuilder and
        // setUrl.
        val request = ComposeArgs.fromUrl(url)
        val response = ComposeArgs.prepare(request, FormApiContext.Get, request, client).execute()
        val call = response.getRequestData()
        val bodyClass = ApprovalResponse::class
        val bodyType: KType? = try {
            typeOf<ApprovalResponse>()
        } catch (e: Throwable) {
            null
        }
        return call.receive(BodyTypeInfo(bodyClass, bodyType)) as ApprovalResponse
    }


    /**
     * Search users
     * @param searchableDto the search request, sent as an empty body when null
     * @return the matching users
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun searchUsers(searchableDto: FormSearchableRequest?): FormSearchableResponse<UserResponse> {
        val urlString = buildUrl("/users/search")
        val builder = RequestBuilder()
        builder.setContext(FormApiContext.Post)
        RequestHelper.setUrl(builder, urlString)
        // A null request is replaced by ResponseBodyMarker, so a body object is always set. The
        // declared body type below stays FormSearchableRequest in both cases.
        builder.body = searchableDto ?: ResponseBodyMarker
        val requestClass = FormSearchableRequest::class
        val requestType: KType? = try {
            typeOf<FormSearchableRequest>()
        } catch (e: Throwable) {
            null
        }
        // The body type is registered on the builder before prepare and execute, which read the
        // builder.
        RequestBodyTypes.setBodyType(requestClass, requestType, builder)
        val response = ComposeArgs.prepare(builder, FormApiContext.Post, builder, client).execute()
        val call = response.getRequestData()
        val bodyClass = FormSearchableResponse::class
        val bodyType: KType? = try {
            typeOf<FormSearchableResponse<UserResponse>>()
        } catch (e: Throwable) {
            null
        }
        // The cast checks only FormSearchableResponse. The UserResponse argument is not verified
        // at runtime.
        return call.receive(BodyTypeInfo(bodyClass, bodyType)) as FormSearchableResponse<UserResponse>
    }

    /**
     * Fetches the absence calendar of a team
     * @param id of type kotlin.String
     * @param year the calendar year
     * @return the team's absence calendar
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getAbsenceCalendar(id: String, year: Int): AbsenceCalendarResponse {
        val url = buildUrl("/users/team/$id/absence-calendar")
        val request = ComposeArgs.fromUrl(url)
        // The year goes into the query string, not the path, and is passed as an Int.
        CoroutineContextHolder.addParameter(request, "year", year)
        val response = ComposeArgs.prepare(request, FormApiContext.Get, request, client).execute()
        val call = response.getRequestData()
        val bodyClass = AbsenceCalendarResponse::class
        val bodyType: KType? = try {
            typeOf<AbsenceCalendarResponse>()
        } catch (e: Throwable) {
            null
        }
        return call.receive(BodyTypeInfo(bodyClass, bodyType)) as AbsenceCalendarResponse
    }
    /**
     * Search users or, depending on [arg], the service desk
     * @param search of type kotlin.String
     * @return a List<UserResponse> when [arg] is 4, else a List<ServiceDeskSearchGroup>
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun search(search: String): Any? {
        // Only arg 4 queries users. Every other value, including 0 and negatives, falls through to
        // the service desk. Callers get Any? and must cast by the same rule.
        when (arg) {
            4 -> {
                // This uses the same path as searchUsers, but as a GET with the text in a "search"
                // query parameter rather than a POST body.
                val urlString = buildUrl("/users/search")
                val builder = RequestBuilder()
                RequestHelper.setUrl(builder, urlString)
                CoroutineContextHolder.addParameter(builder, "search", search)
                val response = ComposeArgs.prepare(builder, FormApiContext.Get, builder, client).execute()
                val call = response.getRequestData()
                val bodyClass = List::class
                val bodyType: KType? = try {
                    typeOf<List<UserResponse>>()
                } catch (e: Throwable) {
                    null
                }
                // The return type is Any?, so this typed cast only narrows within this branch.
                return call.receive(BodyTypeInfo(bodyClass, bodyType)) as List<UserResponse>
            }
            else -> {
                val urlString = buildUrl("/service-desk/search")
                val builder = RequestBuilder()
                RequestHelper.setUrl(builder, urlString)
                CoroutineContextHolder.addParameter(builder, "search", search)
                val response = ComposeArgs.prepare(builder, FormApiContext.Get, builder, client).execute()
                val call = response.getRequestData()
                val bodyClass = List::class
                val bodyType: KType? = try {
                    typeOf<List<ServiceDeskSearchGroup>>()
                } catch (e: Throwable) {
                    null
                }
                return call.receive(BodyTypeInfo(bodyClass, bodyType)) as List<ServiceDeskSearchGroup>
            }
        }
    }
}
