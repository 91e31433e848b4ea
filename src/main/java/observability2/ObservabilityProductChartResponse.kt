package observability2

import androidx.compose.runtime.internal.StabilityInferred
import app.files.model.ThemeColor
import kotlinx.serialization.Serializable

/**
 * API model for a single product chart.
 */
@Serializable
@StabilityInferred(parameters = 1)
public data class ObservabilityProductChartResponse(
    public val id: String,
    public val title: String? = null,
    public val subtitle: String? = null,
    public val subtitleIndicator: ThemeColor? = null,
    public val propertyValues: List<ObservabilityProductChartValue>? = null,
    public val isAddedToHomeWidget: Boolean? = null,
    public val homeWidgetButtonAction: String? = null,
    public val homeWidgetButtonText: String? = null,
    public val detailsButtonAction: String? = null,
    public val detailsButtonText: String? = null,
    public val tapAction: String? = null,
)
