/*
 * Ties a product id to its list of scenarios; both may be null.
 */
package observability

import app.forms.Identifiable

data class ObservabilityServiceModel(
    override val id: String,
    val productId: String?,
    val scenarios: List<ObservabilityScenarioModel>?,
) : Identifiable
