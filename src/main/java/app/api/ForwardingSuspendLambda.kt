package app.api

import app.ui.AuthManager
import io.ktor.client.call.HttpClientCall
import unnamed.ServiceLocator

/**
 * ApiClient's refresh handler: a call answered 401 is handed on to AuthManager, which refreshes the
 * token (or ends the session) before AuthCookieInterceptor sends the call again.
 */
class ForwardingSuspendLambda(val locator: ServiceLocator) : suspend (HttpClientCall) -> Any? {
    override suspend fun invoke(call: HttpClientCall): Any? =
        (locator.auth as AuthManager).handleUnauthorized(call)
}
