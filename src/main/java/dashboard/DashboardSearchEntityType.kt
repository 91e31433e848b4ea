package dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.dashboard.DashboardSearchEntityType")
enum class DashboardSearchEntityType {
    @SerialName("link")
    Link,

    @SerialName("user")
    User
}
