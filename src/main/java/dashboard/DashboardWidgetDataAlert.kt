/*
 * Holds the optional texts, image and positive-button action of a widget alert, encoded by
 * DashboardWidgetDataAlertSerializer.
 */
package dashboard

import kotlinx.serialization.Serializable

@Serializable(with = DashboardWidgetDataAlertSerializer::class)
data class DashboardWidgetDataAlert(
    val title: String? = null,
    val text: String? = null,
    val image: String? = null,
    val positiveButtonText: String? = null,
    val positiveButtonActionUrl: String? = null,
    val negativeButtonText: String? = null
)
