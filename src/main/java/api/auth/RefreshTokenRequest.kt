/*
 * Serializable request holding two nullable tokens and compared by both; either token or both may
 * be null.
 */
package api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.auth.RefreshTokenRequest")
class RefreshTokenRequest(
    val refreshToken: String?,
    val accessToken: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshTokenRequest) return false
        if (refreshToken != other.refreshToken) return false
        if (accessToken != other.accessToken) return false
        return true
    }

    /**
     * A null token contributes 0, so with both null the hash is 0. With only accessToken "a" set,
     * the hash is 31*0 + 97 = 97.
     */
    override fun hashCode(): Int {
        var result = refreshToken?.hashCode() ?: 0
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "RefreshTokenRequest(refreshToken=$refreshToken, accessToken=$accessToken)"

}
