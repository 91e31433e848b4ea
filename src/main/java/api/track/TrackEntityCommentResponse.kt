/*
 * Serializable comment record; the file-wide opt-in allows experimental kotlin.time Instant
 * timestamps.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package api.track

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Only id is required; every other field defaults to null when absent.
 */
@Serializable
data class TrackEntityCommentResponse(
    val id: String,
    val authorLogin: String? = null,
    val text: String? = null,
    val htmlText: String? = null,
    val htmlBaseUrl: String? = null,
    val createdAt: Instant? = null,
    val updatedAt: Instant? = null
)
