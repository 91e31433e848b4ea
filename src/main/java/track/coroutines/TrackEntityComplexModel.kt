/*
 * Carries one tracked entity's details: title, subtitle, tap URL, project, image, plain, HTML and
 * short descriptions, a screen for an empty description, badges, attribute groups and share text;
 * only id and the lists are non-null.
 */
package track.coroutines

import app.files.model.BadgeModel
import app.files.model.ThemeImageUrl
import app.forms.FormEntityAttributeGroupModel
import app.forms.Identifiable
import form.FormEmptyScreen

data class TrackEntityComplexModel(
    override val id: String,
    val title: String?,
    val subtitle: String?,
    val tapUrl: String?,
    val project: TrackProjectModel?,
    val themeImageUrl: ThemeImageUrl?,
    val description: String?,
    val htmlDescription: String?,
    val htmlBaseUrl: String?,
    val shortDescription: String?,
    val descriptionEmptyScreen: FormEmptyScreen?,
    val badges: List<BadgeModel>,
    val attributes: List<FormEntityAttributeGroupModel>,
    val shareText: String?,
) : Identifiable
