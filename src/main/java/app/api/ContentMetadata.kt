package app.api

import app.factory.HeaderValue

/**
 * Both fields are nullable. DownloadSubscribe never supplies a content type.
 */
data class ContentMetadata(
    val contentLength: Long?,
    val contentType: HeaderValue?,
)
