/*
 * Serializable service desk settings; the two URL templates have no default, so decoding fails if
 * either is missing, while mobile app fields fall back to null.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskConfiguration(
    val blueprintUrlTemplate: String,
    val blueprintShareUrlTemplate: String,
    val mobileAppBlueprintId: String? = null,
    val mobileAppFeedbackEmail: String? = null,
    val mobileAppAutomaticFeedbackTemplate: String? = null,
)
