/*
 * Serializable holder of four strings, written under an explicit serial name, that
 * PrepareLoginResponse returns and FinishLoginRequest sends back. Instances compare by value, so
 * two configs decoded from the same data are equal.
 */
package api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.auth.AuthConfig")
class AuthConfig(
    val startUrl: String,
    val state: String,
    val codeVerifier: String,
    val redirectUri: String,
) {

    /**
     * Compares all four strings, so configs differing in any single field are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthConfig) return false
        if (startUrl != other.startUrl) return false
        if (state != other.state) return false
        if (codeVerifier != other.codeVerifier) return false
        if (redirectUri != other.redirectUri) return false
        return true
    }

    /**
     * Combines the four hashes in declaration order with multiplier 31, so the hash depends on the
     * same fields that equals compares and equal configs hash alike.
     */
    override fun hashCode(): Int {
        var result = startUrl.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + codeVerifier.hashCode()
        result = 31 * result + redirectUri.hashCode()
        return result
    }

    override fun toString() = "AuthConfig(startUrl=$startUrl, state=$state, codeVerifier=$codeVerifier, redirectUri=$redirectUri)"

}
