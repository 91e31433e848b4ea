package app.api

import app.db.DispatchFunction
import unnamed.FeatureFlags
import app.data.response.InstallationSource
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest

// Kind 0 sets up the client; any other kind fills in the default request headers.
class RequestConfigurer(val config: ApiClient, val kind: Int) : (Any?) -> Any? {
	override fun invoke(
		p1: Any?
	): Any? =
		when (this.kind) {
			0 -> {
                p1 as HttpClientConfig<*>
				p1.install(hh.g1_2.b, DispatchFunction(22))

				p1.install(hh.t0_2.c, DispatchFunction(23))

				// The kind-1 instance runs inside defaultRequest for each request, so headers
				// reflect current supplier values.
				val defaults = RequestConfigurer(config, 1)
				p1.defaultRequest { defaults.invoke(this) }

				// Non-2xx responses then throw instead of returning normally.
				p1.expectSuccess = true

				if (FeatureFlags.enabled()) {
					p1.install(lh.a0_2.c, DispatchFunction(24))
				}

				p1.install(jh.h_2.d, DispatchFunction(25))

				Unit
			}

			else -> {
                p1 as DefaultRequest.DefaultRequestBuilder

				val builder = p1.headers

				ak.e_2.f(builder, "Content-Type", uh.d_2.a.toString())

				// A null or wrongly typed supplier value throws here; only the installation source
				// may be missing.
				ak.e_2.f(builder, "AppId", config.appId() as String)
				ak.e_2.f(builder, "AppVersion", config.appVersion() as String)
				(config.installationSource() as InstallationSource?)?.let { ak.e_2.f(builder, "AppInstallationSource", it.source) }
				ak.e_2.f(builder, "AppPlatform", config.platform().toString())
				ak.e_2.f(builder, "AppOsVersion", config.osVersion() as String)
				ak.e_2.f(builder, "AppDevice", config.device() as String)
				ak.e_2.f(builder, "UtcOffset", config.utcOffset().toString())

				// These headers are absent rather than false when off.
				if (config.developerMode() as Boolean) {
					ak.e_2.f(builder, "DeveloperMode", "true")
				}

				if (config.demoMode() as Boolean) {
					ak.e_2.f(builder, "DemoMode", "true")
				}

				Unit
			}
		}

}
