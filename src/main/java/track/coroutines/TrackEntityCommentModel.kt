/*
 * One comment: author login, plain and HTML text, base URL, and string timestamps.
 */
package track.coroutines

import app.forms.Identifiable

data class TrackEntityCommentModel(
    override val id: String,
    val authorLogin: String?,
    val text: String?,
    val htmlText: String?,
    val htmlBaseUrl: String?,
    val createdAt: String?,
    val updatedAt: String?,
) : Identifiable
