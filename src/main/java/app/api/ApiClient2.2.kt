package app.api

import handlers.BaseApiService
import app.model.CallerIdentityBlindSignRequest
import definitions.api.callerid.CallerIdentityBlindSignResponse
import definitions.api.firefighting.FirefightingAffectedProductsResponse
import definitions.api.notifications.NotificationScenarioResponse
import definitions.api.servicedesk.ServiceDeskBlueprint
import definitions.api.obnevex.ObneVexEntityDetail
import form.FormSearchableRequest
import app.core.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class ApiClient2(val client: HttpClient) : BaseApiService() {

    suspend fun blindSignCallerId(
        body: CallerIdentityBlindSignRequest
    ): CallerIdentityBlindSignResponse {
        val response = client.post(resolveUrl("/pir/sign")) {
            setBody(body)
        }
        return response.body()
    }

    suspend fun subscribeNotificationScenario(
        ticketId: String,
        subscribe: Boolean
    ): NotificationScenarioResponse {
        val response = client.post(resolveUrl("/notifications/scenario/subscribe")) {
            // The ticket id travels under the query key "id".
            parameter("id", ticketId)
            // Ktor sends the Boolean as its text form, "true" or "false".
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
                // The explicit type argument makes Ktor serialize the body as List<String>, not by
                // its ArrayList runtime type.
                setBody<List<String>>(body)
            }
        return response.body()
    }

    suspend fun getFirefightingAffectedProducts(
        lockdownType: String,
        body: FormSearchableRequest
    ): FirefightingAffectedProductsResponse {
        // lockdownType is used as the request path itself, so callers must pass a path that
        // resolveUrl accepts, not a label.
        val response = client.post(resolveUrl(lockdownType)) {
            setBody(body)
        }
        return response.body()
    }

    suspend fun getFavoriteIds(login: String): List<String> {
        // This is a POST with login as a query parameter, unlike getFavorites, which is a GET on
        // the same path with no login.
        val response = client.post(resolveUrl("/favorite")) {
            parameter("login", login)
        }
        return response.body()
    }

    suspend fun fetchBirthdays(ycLogin: String, subscribe: Boolean): List<String> {
        val response =
            client.post(resolveUrl("/birthdays")) {
                // ycLogin travels under the key "login".
                parameter("login", ycLogin)
                parameter("subscribe", subscribe)
            }
        return response.body()
    }

    suspend fun getFavorites(): List<String> {
        val response =
            client.get(resolveUrl("/favorite"))
        return response.body()
    }

    suspend fun getFavoriteBlueprints(): List<ServiceDeskBlueprint> {
        val response =
            client.get(resolveUrl("/service-desk/blueprint/favourite"))
        return response.body()
    }
}
