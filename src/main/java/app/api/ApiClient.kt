/*
 * Builds one Ktor client on the OkHttp engine and gives that same client to every endpoint object
 * the class exposes. The constructor's suppliers are read when requests are made rather than
 * stored. RequestConfigurer reads the app-info suppliers for default headers, and
 * AuthCookieInterceptor reads authToken and refreshHandler on each send. Members initialise in
 * declaration order, so warmup runs before the client is built, and the interceptor is attached
 * before any endpoint object receives the client.
 */
package app.api

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.Cookie
import kotlin.jvm.internal.Ref
import unnamed.AppInfoSupplier

// The OkHttp engine set-up (DispatchFunction(13)) and two endpoints whose classes are not in the
// build yet are in ApiClient.2.kt.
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

    init {
        // Kotlin runs init blocks and property initialisers from top to bottom, so this block runs
        // before httpClient is created.
        warmup()
    }

	val httpClient = HttpClient(OkHttp) {
		// Kind 0 installs the timeout, retry, default-request, logging and JSON plugins on this
		// config.
		RequestConfigurer(this@ApiClient, 0).invoke(this)
	}

	init {
		// Affinity cookie kept between calls to the messaging endpoint.
		val cookieHolder = Ref.ObjectRef<Cookie?>()
		// Only this interceptor gets the holder, so the stored cookie lasts as long as this
		// ApiClient.
		val interceptor = AuthCookieInterceptor(cookieHolder, this)
		// Every request sent through httpClient passes through the interceptor. The Sender
		// receiver is what lets it send a request a second time.
		httpClient.plugin(HttpSend).intercept { request -> interceptor(this, request) }
	}

	/**
	 * Every endpoint object shares this one httpClient, so all of them get the same headers,
	 * retries, timeouts and cookie handling.
	 */
	val primaryRequest = ApiClient2(httpClient, ApiClientFunction(this, 1), 0)
	val secondaryRequest = ApiClient2(httpClient, ApiClientFunction(this, 5), 1)
	val loginRequest = ApiClient2(httpClient, ApiClientFunction(this, 6), 4)
	val logoutRequest = ApiClient2(httpClient, ApiClientFunction(this, 7), 9)
	val contentApi = ApiClient2(httpClient, ApiClientFunction(this, 8), 2)
	val profileRequest = ApiClient2(httpClient, ApiClientFunction(this, 9), 12)
	val balanceRequest = ApiClient2(httpClient, ApiClientFunction(this, 11), 11)
	val historyRequest = ApiClient2(httpClient, ApiClientFunction(this, 12), 0)
	val settingsRequest = ApiClient2(httpClient, ApiClientFunction(this, 13), 6)
	val notificationRequest = ApiClient2(httpClient, ApiClientFunction(this, 10), 15)
	val serviceDeskApi = ApiClient2(httpClient, ApiClientFunction(this, 14), 13)
	val contactRequest = ApiClient2(httpClient, ApiClientFunction(this, 15), 5)
	val attachmentRequest = ApiClient2(httpClient, ApiClientFunction(this, 16), 16)
	val paymentRequest = ApiClient2(httpClient, ApiClientFunction(this, 17), 8)
	val imsApi = ApiClient2(httpClient, ApiClientFunction(this, 18), 7)
	val feedRequest = ApiClient2(httpClient, ApiClientFunction(this, 19), 18)
	val uploadRequest = ApiClient2(httpClient, ApiClientFunction(this, 20), 17)
	val downloadRequest = ApiClient2(httpClient, ApiClientFunction(this, 21), 14)
	val pingRequest = ApiClient2(httpClient, ApiClientFunction(this, 0), 3)
	val statusRequest = ApiClient2(httpClient, ApiClientFunction(this, 2), 1)
	val reportRequest = ApiClient2(httpClient, ApiClientFunction(this, 3), 10)
	val feedbackRequest = ApiClient2(httpClient, ApiClientFunction(this, 4), 2)
	val apiClient = ApiClient2(httpClient, ApiClientFunction(this, 22), 0)
	/** The options sheets' pages (their fetch URLs). */
	val position = ApiClient2(httpClient, ApiClientFunction(this, 22), 0)
	val auth = AuthApi(httpClient, ApiClientFunction(this, 23))
	val productApi = PpInfoApi(httpClient, ApiClientFunction(this, 24))
}
