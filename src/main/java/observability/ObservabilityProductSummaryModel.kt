package observability

import app.forms.Identifiable

/**
 * Model for product summary UI.
 */
data class ObservabilityProductSummaryModel(
    override val id: String,
    val title: String?,
    val text: String,
    val info: String?
) : Identifiable
