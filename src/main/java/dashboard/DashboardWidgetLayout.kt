/*
 * Serializable dashboard widget layout whose optional weight defaults to null when absent.
 */
package dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.dashboard.DashboardWidgetLayout")
data class DashboardWidgetLayout(
    val weight: Float? = null
)
