/*
 * Mutable pair of proxy host name and port number.
 */
package app.domain.model

data class HttpProxy(
    var host: String,
    var port: Int
)
