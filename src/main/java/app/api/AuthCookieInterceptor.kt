/*
 * Wraps each send of the shared client. It adds the bearer token, and on messaging paths the
 * stored affinity cookie, then sends the request. After a 401 it calls the refresh handler and
 * sends once more with the new token. On messaging paths it then reads Set-Cookie from the final
 * response and keeps the affinity cookie in the holder it shares with ApiClient, for use on the
 * next call.
 */
package app.api

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.Cookie
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodedPath
import io.ktor.http.parseServerSetCookieHeader
import kotlin.jvm.internal.Ref

class AuthCookieInterceptor(
    private val cookieHolder: Ref.ObjectRef<Cookie?>,
    private val apiClient: ApiClient
) {

    suspend operator fun invoke(sender: Sender, requestBuilder: HttpRequestBuilder): HttpClientCall {
        val headers = requestBuilder.headers
        // The prefix match ignores case, so a path starting with /Messaging.api also counts.
        val isMessaging = requestBuilder.url.encodedPath.startsWith("/messaging.api", true)

        if (isMessaging) {
            // Setting the header replaces any Cookie header already present with the one stored
            // cookie. Nothing is added before a response has supplied one.
            cookieHolder.element
                ?.let { it -> headers["Cookie"] = "${it.name}=${it.value}" }
        }

        val authToken = apiClient.authToken() as String?
        if (authToken != null) {
            headers.append("Authorization", "Bearer $authToken")
        }

        var call = sender.execute(requestBuilder)
        if (call.response.status == HttpStatusCode.Unauthorized) {
            // The failed call goes to the handler before the token is read again, so the retry
            // uses whatever the supplier returns once the handler has finished.
            apiClient.refreshHandler(call)

            val authToken = apiClient.authToken() as String?
            if (authToken != null) {
                // The header is replaced rather than appended, so the retry does not carry the old
                // and new tokens together. A null token leaves the old header in place.
                headers["Authorization"] = "Bearer $authToken"
            }

            // There is only one retry: a second 401 is returned to the caller as it is.
            call = sender.execute(requestBuilder)
        }

        if (isMessaging) {
            // One Set-Cookie value may hold several cookies joined by ','. A ',' only
            // separates two cookies when no ';' comes between it and the next '='.
            fun splitSetCookie(header: String): List<String> {
                var comma = header.indexOf(',')
                if (comma == -1) return listOf(header)
                val parts = mutableListOf<String>()
                var start = 0
                var equals = header.indexOf('=', comma)
                var semicolon = header.indexOf(';', comma)
                while (start < header.length && comma > 0) {
                    if (equals < comma) equals = header.indexOf('=', comma)
                    var nextComma = header.indexOf(',', comma + 1)
                    while (nextComma >= 0 && nextComma < equals) {
                        comma = nextComma
                        nextComma = header.indexOf(',', nextComma + 1)
                    }
                    if (semicolon < comma) semicolon = header.indexOf(';', comma)
                    if (equals < 0) {
                        parts += header.substring(start)
                        return parts
                    }
                    if (semicolon == -1 || semicolon > equals) {
                        // Example: for "a=1, b=2; Path=/" the comma is at 3, the next '=' at 6 and
                        // the ';' at 8, which is past 6. So "a=1" is cut off, start becomes 4, and
                        // the tail " b=2; Path=/" is added after the loop.
                        parts += header.substring(start, comma)
                        start = comma + 1
                    }
                    comma = nextComma
                }
                if (start < header.length) parts += header.substring(start)
                return parts
            }

            // If no cookie named multihub-affinity comes back, the holder keeps its earlier value.
            call.response.headers.getAll("Set-Cookie")
                ?.flatMap(::splitSetCookie)
                ?.map(::parseServerSetCookieHeader)
                ?.firstOrNull { it.name == "multihub-affinity" }
                ?.let { cookieHolder.element = it }
        }

        return call
    }

}
