/*
 * Carries four string IDs: id, productId, serviceId and scenarioId, as a SeparatorWidget.
 */
package app.data.response

data class ObservabilityIndicator(
    val id: String,
    val productId: String,
    val serviceId: String,
    val scenarioId: String
) : SeparatorWidget
