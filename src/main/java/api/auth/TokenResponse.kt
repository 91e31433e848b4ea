/*
 * Serializable token pair; the file-wide opt-in allows the experimental kotlin.time Instant type.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package api.auth

import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Only the two tokens are required when decoding.
 */
@Serializable
data class TokenResponse(
    val refreshToken: String,
    val accessToken: String,
    val refreshTokenExpiration: Instant? = null,
    val login: String? = null,
    val appId: String? = null,
)
