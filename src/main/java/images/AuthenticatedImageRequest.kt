package images

import activities.MainActivity
import android.content.Context
import coil.request.ImageRequest

/**
 * The image request for [url]: an [authenticated] one carries the API's bearer token, as the app's own
 * requests do (AuthCookieInterceptor); [builder] adds the caller's options.
 */
fun authenticatedImageRequest(
    url: String,
    context: Context,
    authenticated: Boolean,
    builder: ImageRequest.Builder.() -> Unit,
): ImageRequest {
    val request = ImageRequest.Builder(context).data(url).crossfade(true)
    if (authenticated) {
        (MainActivity.services.api.authToken() as String?)?.let { request.addHeader("Authorization", "Bearer $it") }
    }
    return request.apply(builder).build()
}
