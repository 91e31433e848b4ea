package jalnefen

import kotlinx.serialization.SerialName
import smartusers.SmartUserType
import kotlinx.serialization.Serializable

/**
 * Every field is optional, so an empty object decodes to a user with all nulls.
 */
@Serializable
@SerialName("definitions.api.veltalix.SmartUser")
data class SmartUser(
    val login: String? = null,
    val label: String? = null,
    val name: String? = null,
    val type: SmartUserType? = null,
) {
    /** The line under the name in a work's row: the user's label. */
    val subtitle: String? get() = label
}
