/*
 * Holds a news list item with short text, a tap link and untyped badges, keyed by id.
 */
package content.models

import app.forms.Identifiable

data class ContentNewsModel(
    override val id: String,
    val title: String?,
    val shortContent: String?,
    val date: String?,
    val imageUrl: String?,
    val tapUrl: String?,
    val badges: List<*>,
) : Identifiable
