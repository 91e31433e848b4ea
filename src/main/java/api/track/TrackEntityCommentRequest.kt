/*
 * Serializable request carrying a comment body as its single field.
 */
package api.track

import kotlinx.serialization.Serializable

@Serializable
data class TrackEntityCommentRequest(
    val body: String,
)
