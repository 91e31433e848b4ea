package app.api

import app.data.response.InstallationSource
import app.domain.model.PreferencesHolder
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import handlers.BaseApiService
import unnamed.FeatureFlags

// Kind 0 sets up the client; any other kind fills in the default request headers.
class RequestConfigurer(val config: ApiClient, val kind: Int) : (Any?) -> Any? {
	override fun invoke(
		p1: Any?
	): Any? =
		when (this.kind) {
			0 -> {
                p1 as HttpClientConfig<*>
				// The plugins' settings are app/db/DispatchFunction's cases 22 to 25.
				p1.install(HttpTimeout) {
					// 30 seconds for request, connect and socket timeouts alike.
					requestTimeoutMillis = 30000L
					connectTimeoutMillis = 30000L
					socketTimeoutMillis = 30000L
				}

				// Server errors and failed connections are retried up to 3 times.
				p1.install(HttpRequestRetry) { retryOnExceptionOrServerErrors(3) }

				// The kind-1 instance runs inside defaultRequest for each request, so headers
				// reflect current supplier values.
				val defaults = RequestConfigurer(config, 1)
				p1.defaultRequest { defaults.invoke(this) }

				// Non-2xx responses then throw instead of returning normally.
				p1.expectSuccess = true

				if (FeatureFlags.isEnabled()) {
					p1.install(Logging) { level = LogLevel.HEADERS }
				}

				p1.install(ContentNegotiation) { json(PreferencesHolder.preferencesStore) }

				Unit
			}

			else -> {
                p1 as DefaultRequest.DefaultRequestBuilder

				val builder = p1.headers

				// An address without a host (a path the server gave) goes to the server's base address.
				System.getProperty(BaseApiService.BASE_URL_SETTING)?.let { p1.url(it) }

				builder.append("Content-Type", ContentType.Application.Json.toString())

				// A null or wrongly typed supplier value throws here; only the installation source
				// may be missing.
				builder.append("AppId", config.appId() as String)
				builder.append("AppVersion", config.appVersion() as String)
				(config.installationSource() as InstallationSource?)?.let { builder.append("AppInstallationSource", it.source) }
				builder.append("AppPlatform", config.platform().toString())
				builder.append("AppOsVersion", config.osVersion() as String)
				builder.append("AppDevice", config.device() as String)
				builder.append("UtcOffset", config.utcOffset().toString())

				// These headers are absent rather than false when off.
				if (config.developerMode() as Boolean) {
					builder.append("DeveloperMode", "true")
				}

				if (config.demoMode() as Boolean) {
					builder.append("DemoMode", "true")
				}

				Unit
			}
		}

}
