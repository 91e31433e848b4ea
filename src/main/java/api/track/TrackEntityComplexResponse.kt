/*
 * Serializable detail payload for a track entity, combining plain, short and HTML text, image
 * variants, form-layer badges, attribute groups and an empty-description screen.
 */
package api.track

import form.FormEntityAttributeGroup
import form.FormEntityAttributeBadge
import app.files.model.ThemeImageUrl
import form.FormEmptyScreen
import kotlinx.serialization.Serializable

/**
 * Only id is required; each other property defaults to null, so decoding accepts missing fields
 * and callers must handle the nulls.
 */
@Serializable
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
    val badges: List<FormEntityAttributeBadge>? = null,
    val attributes: List<FormEntityAttributeGroup>? = null,
    val shareText: String? = null,
)
