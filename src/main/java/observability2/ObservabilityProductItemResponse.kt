package observability2

import androidx.compose.runtime.internal.StabilityInferred
import form.FormEntityAttributeBadge
import kotlinx.serialization.Serializable

/**
 * Model of product item response.
 */
@Serializable
@StabilityInferred(parameters = 1)
public data class ObservabilityProductItemResponse(
    public val id: String,
    public val title: String? = null,
    public val subtitle: String? = null,
    public val badge: FormEntityAttributeBadge? = null,
    public val tapUrl: String? = null,
    public val imageUrl: String? = null,
)
