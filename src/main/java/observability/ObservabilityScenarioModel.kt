/*
 * Holds one scenario's id, optional title with its theme color, availability value and indicator
 * list; every field but id may be null.
 */
package observability

import app.files.model.ThemeColor
import app.forms.Identifiable
import observability2.ObservabilityProductAvailabilityValue

data class ObservabilityScenarioModel(
    override val id: String,
    val title: String?,
    val titleIndicator: ThemeColor?,
    val value: ObservabilityProductAvailabilityValue?,
    val indicators: List<ObservabilityScenarioIndicatorModel>?,
) : Identifiable
