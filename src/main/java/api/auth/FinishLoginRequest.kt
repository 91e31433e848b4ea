/*
 * Serializable pair of a data string and an AuthConfig under a fixed serial name, compared by
 * value.
 */
package api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.auth.FinishLoginRequest")
class FinishLoginRequest(
    val data: String,
    val config: AuthConfig,
) {

    /**
     * Equality reaches into the nested AuthConfig, whose own equals compares all four strings, so
     * two requests match only when data and every config field match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinishLoginRequest) return false
        if (data != other.data) return false
        if (config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString() = "FinishLoginRequest(data=$data, config=$config)"

}
