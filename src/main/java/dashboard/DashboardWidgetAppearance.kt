package dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.dashboard.DashboardWidgetAppearance")
enum class DashboardWidgetAppearance {
    @SerialName("default")
    Default,

    @SerialName("critical")
    Critical
}
