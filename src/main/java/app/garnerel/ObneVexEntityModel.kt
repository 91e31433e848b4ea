/*
 * Holds an identifiable entity's title, header, optional date, share link and description, plus a
 * list of badges.
 */
package app.garnerel

import app.forms.Identifiable

data class ObneVexEntityModel(
    override val id: String,
    val title: String,
    val header: String,
    val date: String?,
    val shareLink: String?,
    val description: String?,
    val badges: List<Any?>
) : Identifiable
