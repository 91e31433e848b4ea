package app.api

import app.db.DispatchFunction
import app.endpoint.ClientEndpoint
import messaging.scope.ViewModelScope
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.Cookie
import kotlin.jvm.internal.Ref

class ApiClient(
	warmup: AppInfoSupplier,
	val localeProvider: AppInfoSupplier,
	val authToken: AppInfoSupplier,
	val appVersion: AppInfoSupplier,
	val installationSource: AppInfoSupplier,
	val platform: AppInfoSupplier,
	val osVersion: AppInfoSupplier,
	val device: AppInfoSupplier,
	val utcOffset: AppInfoSupplier,
	val appId: AppInfoSupplier,
	val developerMode: AppInfoSupplier,
	val demoMode: AppInfoSupplier,
	val refreshHandler: ForwardingSuspendLambda,
) {

    /**
     * Runs before httpClient is built, since initializers run in declaration order.
     */
    init {
        warmup()
    }

	val httpClient = HttpClient(fh.d_2.j) {
		engine(DispatchFunction(13))
		// Kind 0 installs the plugins and default headers on this client config.
		RequestConfigurer(this@ApiClient, 0).invoke(this)
	}

	/**
	 * Must follow httpClient, because the plugin is looked up on the built client.
	 */
	init {
		// Affinity cookie kept between calls to the messaging endpoint.
		val cookieHolder = Ref.ObjectRef<Cookie?>()
		val interceptor = AuthCookieInterceptor(cookieHolder, this)
		// Every request on this client goes through the interceptor for token and cookie handling.
		httpClient.plugin(HttpSend).intercept { request -> interceptor(this, request) }
	}

	/**
	 * All request objects share this one client, so they share its headers, token refresh and
	 * affinity cookie.
	 */
	val primaryRequest = ApiCall(0, httpClient, ApiClientFunction(this, 1))
	val secondaryRequest = ApiCall(1, httpClient, ApiClientFunction(this, 5))
	val loginRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 6), 4)
	val logoutRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 7), 9)
	val tertiaryRequest = ApiCall(2, httpClient, ApiClientFunction(this, 8))
	val profileRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 9), 12)
	val sessionRequest = ClientEndpoint(httpClient, 19)
	val balanceRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 11), 11)
	val historyRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 12), 0)
	val settingsRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 13), 6)
	val notificationRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 10), 15)
	val messageRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 14), 13)
	val contactRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 15), 5)
	val attachmentRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 16), 16)
	val paymentRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 17), 8)
	val searchRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 18), 7)
	val feedRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 19), 18)
	val cacheStore = ViewModelScope(httpClient, 19)
	val uploadRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 20), 17)
	val downloadRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 21), 14)
	val pingRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 0), 3)
	val statusRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 2), 1)
	val reportRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 3), 10)
	val feedbackRequest = ApiEndpoint(httpClient, ApiClientFunction(this, 4), 2)
}
