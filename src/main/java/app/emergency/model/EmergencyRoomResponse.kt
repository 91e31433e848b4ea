/*
 * Serializable incident record: only incidentNumber is required, and status, meetingUrl and
 * statusLabel default to null.
 */
package app.emergency.model

import kotlinx.serialization.Serializable

@Serializable
data class EmergencyRoomResponse(
    val incidentNumber: String,
    val status: String? = null,
    val meetingUrl: String? = null,
    val statusLabel: String? = null,
)
