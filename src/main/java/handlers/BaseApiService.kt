package handlers

/**
 * Base of the API services: turns an endpoint path into a full URL on the server's base address.
 * The app.baseUrl setting, where set, points every service at that address; otherwise the
 * connection gives the address of the current environment.
 */
abstract class BaseApiService(private val connection: (() -> Any?)? = null) {

    val baseUrl: String
        get() = System.getProperty(BASE_URL_SETTING) ?: connection?.invoke()?.toString().orEmpty()

    fun buildUrl(path: String): String = baseUrl.trimEnd('/') + path

    fun buildPath(path: String): String = buildUrl(path)

    companion object {
        const val BASE_URL_SETTING = "app.baseUrl"
    }
}
