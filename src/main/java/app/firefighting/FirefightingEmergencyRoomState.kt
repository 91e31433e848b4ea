/*
 * Immutable state for entering an incident room; only incidentNumber is required, and every other
 * field has a default.
 */
package app.firefighting

data class FirefightingEmergencyRoomState @JvmOverloads constructor(
    val incidentNumber: String,
    val isLoading: Boolean = false,
    val isAvailable: Boolean = false,
    val isEntering: Boolean = false,
    val statusLabel: String? = null
)
