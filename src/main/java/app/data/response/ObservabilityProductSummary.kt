/*
 * Holds a single productId string, typed as a SeparatorWidget value.
 */
package app.data.response

data class ObservabilityProductSummary(
    val productId: String
) : SeparatorWidget
