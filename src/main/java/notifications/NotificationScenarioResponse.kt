package notifications

import kotlinx.serialization.Serializable

/** One notification scenario the user can subscribe to, with its current subscription state. */
@Serializable
public data class NotificationScenarioResponse(
    public val id: String,
    public val isEnabled: Boolean = false,
    public val title: String? = null,
    public val description: String? = null,
    public val infoText: String? = null,
)
