/*
 * Describes one observability scenario; id has no default, so input lacking it fails to decode,
 * while every other field defaults to null.
 */
package observability2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.files.model.ThemeColor

@Serializable
@SerialName("definitions.api.observability.ObservabilityScenarioResponse")
data class ObservabilityScenarioResponse(
        val id: String,
        val title: String? = null,
        val titleIndicator: ThemeColor? = null,
        val value: ObservabilityProductAvailabilityValue? = null,
        val indicators: List<ObservabilityProductAvailabilityValue>? = null
)
