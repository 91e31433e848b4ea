/*
 * Holds an optional content length and content type, either of which may be null.
 */
package app.api

import io.ktor.http.ContentType

data class ContentMetadata(
    val contentLength: Long?,
    val contentType: ContentType?,
)
