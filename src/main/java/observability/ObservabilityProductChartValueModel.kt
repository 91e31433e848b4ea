package observability

import app.files.model.ThemeColor
import app.forms.Identifiable
import datetime.DateTimeValue

/**
 * Model for product usage chart value UI.
 */
data class ObservabilityProductChartValueModel(
    override val id: String,
    val value: Double,
    val color: ThemeColor?,
    val date: DateTimeValue?
) : Identifiable
