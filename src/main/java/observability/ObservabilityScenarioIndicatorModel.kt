package observability

import app.files.model.ThemeColor
import app.forms.Identifiable

/**
 * One indicator of a scenario, a row of the product's service details: its label and its value in
 * the value's colour. A tap opens the indicator's sheet.
 */
data class ObservabilityScenarioIndicatorModel(
    override val id: String,
    val label: String?,
    val value: String?,
    val color: ThemeColor?,
) : Identifiable
