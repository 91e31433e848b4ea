/*
 * Serializable request carrying a single refresh token, compared and hashed by that token alone,
 * so its hash equals refreshToken.hashCode().
 */
package api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.auth.LogoutRequest")
class LogoutRequest(
    val refreshToken: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoutRequest) return false
        if (refreshToken != other.refreshToken) return false
        return true
    }

    override fun hashCode() = refreshToken.hashCode()

    override fun toString() = "LogoutRequest(refreshToken=$refreshToken)"

}
