package api.track

import kotlinx.serialization.Serializable

/** Whether a project shows one attribute group of its entities. */
@Serializable
data class TrackAttributeGroupVisibilityResponse(
    val id: String,
    val isVisible: Boolean = true,
)
