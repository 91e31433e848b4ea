/*
 * A serializable notification payload with nine fields that are all nullable and default to null,
 * so any of them may be absent.
 */
package notifications

import kotlinx.serialization.Serializable

@Serializable
public data class NotificationResponse(
    public val id: String? = null,
    public val title: String? = null,
    public val body: String? = null,
    public val expandedTitle: String? = null,
    public val expandedBody: String? = null,
    public val expandable: Boolean? = null,
    public val actionUrl: String? = null,
    public val actionButtonText: String? = null,
    public val topic: String? = null,
)
