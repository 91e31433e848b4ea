/*
 * Holds a story tile with title, image, tap link, read flag and overlay theme, keyed by id.
 */
package content.models

import app.forms.Identifiable
import app.news.OverlayTheme

data class ContentStoryModel(
    override val id: String,
    val title: String?,
    val imageUrl: String?,
    val tapUrl: String?,
    val isRead: Boolean,
    val overlayTheme: OverlayTheme,
) : Identifiable
