@file:OptIn(kotlin.time.ExperimentalTime::class)

package observability2

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.time.Instant
import app.files.model.ThemeColor
import kotlinx.serialization.Serializable

/**
 * API model for a single data point in a product chart.
 */
@Serializable
@StabilityInferred(parameters = 1)
public data class ObservabilityProductChartValue(
    public val id: String,
    public val value: Double? = null,
    public val color: ThemeColor? = null,
    public val label: String? = null,
    public val tapLabel: String? = null,
    public val date: Instant? = null,
)
