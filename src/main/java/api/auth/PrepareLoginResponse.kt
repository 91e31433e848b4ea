/*
 * Serializable response wrapping one AuthConfig under a fixed serial name. Equality and hash
 * delegate entirely to that config, so responses with equal configs are interchangeable.
 */
package api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.auth.PrepareLoginResponse")
class PrepareLoginResponse(val config: AuthConfig) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrepareLoginResponse) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode() = config.hashCode()

    override fun toString() = "PrepareLoginResponse(config=$config)"

}
