package app.api

import definitions.api.duty.DutyConfiguration
import definitions.api.form.FormSearchableConfiguration
import definitions.api.personal.BirthdayComplexResponse
import definitions.api.servicedesk.ServiceDeskConfiguration
import definitions.api.smartitsm.SmartConfiguration
import definitions.api.smartitsm.SmartEntityComplex
import definitions.api.smartitsm.SmartEntityWorkDetails
import definitions.api.statuspage.FormSearchableResponse
import definitions.api.obnevex.ObneVexWorkDetail
import definitions.api.track.TrackEntityCommentResponse
import handlers.BaseApiService
import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

// Suspend calls that fetch entity comments, vCard QR data, birthdays, smart and tech-block
// work details, and the configuration endpoints, each decoding its response into a typed result.
class ApiClient2(
    val variant: Int,
    val client: HttpClient,
) : BaseApiService() {

    suspend fun getEntityComments(
        entityId: String
    ): FormSearchableResponse<TrackEntityCommentResponse>{
        val response: HttpResponse  = client.get(path("/entity/${entityId}/comments"))
        // body() takes its target type from the declared return type, so changing that type
        // changes how the response is decoded.
        return response.body()
    }

    suspend fun getVcardQr(
        login: String
    ): ByteReadChannel{
        // fullCard is always sent as true; only the login varies between calls.
        val response: HttpResponse  = client.get(path("/users/vcard-qr")) {
            parameter("login", login)
            parameter("fullCard", true)
            }
        // The body is returned as a byte channel, not decoded into an object, so the caller reads
        // the QR data itself.
        return response.body()
    }

    suspend fun getBirthdaysComplex(
    ): List<BirthdayComplexResponse>{
        val response: HttpResponse  = client.get(path("/birthdays/complex"))
        return response.body()
    }

    suspend fun getSmartWorkDetails(
        entityId: String,
        search: String
    ): SmartEntityWorkDetails{
        val response: HttpResponse  = client.get(path("/smart/${entityId}/work-details")) {
            parameter("search", search)
            }
        return response.body()
    }

    suspend fun getSmartEntity(
        entityId: String
    ): SmartEntityComplex{
        val response: HttpResponse  = client.get(path("/smart/${entityId}"))
        return response.body()
    }

    suspend fun getObneVexWorkDetails(
        blockId: String
    ): List<ObneVexWorkDetail>{
        val response: HttpResponse  = client.get(path("/tech-block/${blockId}/work-details"))
        return response.body()
    }

    // The variant selects which module's configuration endpoint is queried and how it is decoded.
    suspend fun getConfiguration(
    ): Any{
        // Only 2, 5, 13 and 15 map to their own module; every other variant falls through to the
        // status-page endpoint. The result is typed Any, so callers must cast it to the type that
        // matches their variant.
        return when (variant) {
            // News and the status-page fallback both decode to FormSearchableConfiguration.
            2 -> client.get(path("/news/configuration")).body<FormSearchableConfiguration>()
            5 -> client.get(path("/duty/configuration")).body<DutyConfiguration>()
            13 -> client.get(path("/service-desk/configuration")).body<ServiceDeskConfiguration>()
            15 -> client.get(path("/smart/configuration")).body<SmartConfiguration>()
            else -> client.get(path("/status-page/configuration")).body<FormSearchableConfiguration>()
        }
    }

}
