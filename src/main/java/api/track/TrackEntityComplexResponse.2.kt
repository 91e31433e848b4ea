/*
 * Holds the full track record decoded from serialized data: the short track fields plus project,
 * descriptions, an empty-screen form, badges, attribute groups and share text.
 */
package api.track

import androidx.compose.runtime.internal.StabilityInferred
import app.files.model.ThemeImageUrl
import form.FormEmptyScreen
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so it alone must be present when decoding.
 */
@Serializable
@StabilityInferred(parameters = 1)
data class TrackEntityComplexResponse(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val tapUrl: String? = null,
    val project: TrackProjectResponse? = null,
    val imageUrl: String? = null,
    val themeImageUrl: ThemeImageUrl? = null,
    val description: String? = null,
    val htmlDescription: String? = null,
    val htmlBaseUrl: String? = null,
    val shortDescription: String? = null,
    val descriptionEmptyScreen: FormEmptyScreen? = null,
    val badges: List<TrackBadgeResponse>? = null,
    val attributes: List<TrackAttributeGroupResponse>? = null,
    val shareText: String? = null,
)
