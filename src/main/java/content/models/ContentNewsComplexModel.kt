/*
 * Holds a full news item: HTML content with its base URL, a share link and untyped badges, keyed
 * by id.
 */
package content.models

import app.forms.Identifiable

data class ContentNewsComplexModel(
    override val id: String,
    val title: String?,
    val htmlContent: String?,
    val htmlBaseUrl: String?,
    val date: String?,
    val imageUrl: String?,
    val shareUrl: String?,
    val badges: List<*>,
) : Identifiable
