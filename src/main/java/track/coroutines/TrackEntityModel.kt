/*
 * Serializable summary of a tracked entity; only id is required.
 */
package track.coroutines

import app.files.model.ThemeImageUrl
import app.forms.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under this fixed name rather than its package path; the null defaults allow omitted
 * fields.
 */
@Serializable
@SerialName("viewmodels.track.TrackEntityModel")
data class TrackEntityModel(
    override val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val tapUrl: String? = null,
    val themeImageUrl: ThemeImageUrl? = null,
) : Identifiable
