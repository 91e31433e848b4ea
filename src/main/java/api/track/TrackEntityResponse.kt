package api.track

import androidx.compose.runtime.internal.StabilityInferred
import app.files.model.ThemeImageUrl
import kotlinx.serialization.Serializable

/**
 * Optional properties default to null, which is what TrackEntityResponse.serializer() relies on when
 * it skips absent or null elements.
 */
@Serializable
@StabilityInferred(parameters = 1)
data class TrackEntityResponse(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val tapUrl: String? = null,
    val imageUrl: String? = null,
    val themeImageUrl: ThemeImageUrl? = null,
)
