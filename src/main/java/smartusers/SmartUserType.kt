package smartusers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kind of a user in a smart entity: a person, a group or a robot. */
@Serializable
@SerialName("definitions.api.veltalix.SmartUserType")
enum class SmartUserType {
    @SerialName("employee") USER,
    @SerialName("group") GROUP,
    @SerialName("robot") ROBOT,
}
